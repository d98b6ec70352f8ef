/*
 * Type-safe set of three change kinds whose toString yields their lowercase label; the private
 * constructor keeps these constants as the only instances.
 */
package norterex;

public final class ChangeType {
  public static final ChangeType ADDED = new ChangeType("added");
  public static final ChangeType MODIFIED = new ChangeType("modified");
  public static final ChangeType REMOVED = new ChangeType("removed");

  private final String label;

  private ChangeType(String label) {
    this.label = label;
  }

  @Override
  public String toString() {
    return label;
  }

}
