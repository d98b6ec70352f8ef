/*
 * Formats values by their label, and create wraps a new formatter in a KeyComparator2.
 */
package norterex;

public class StringConverter2 implements ValueFormatter {

  public static KeyComparator2 create() {
    return new KeyComparator2(new StringConverter2());
  }

  public String format(Object obj) {
    // A value that is not Labeled fails with ClassCastException.
    return ((Labeled) obj).getLabel();
  }
}
