/*
 * prefixPro returns the text with "(Pro) " in front; a null text gives "(Pro) null".
 */
package norterex;

/**
 * Generic label utilities.
 */
public final class ProLabels {
  public static String prefixPro(String text) {
    return "(Pro) " + text;
  }
}
