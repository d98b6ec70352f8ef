/*
 * Supplies a display label string for a given action id.
 */
package norterex;

public abstract interface LabelProvider3 {
  public abstract String getLabel(ActionId actionId);
}
