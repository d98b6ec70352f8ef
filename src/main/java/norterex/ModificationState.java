/*
 * Fixed set of three modification states. The private constructor makes these constants the only
 * instances, so they can be compared with ==, and toString gives their label.
 */
package norterex;

class ModificationState {
  public static final ModificationState modifiedEqualHead = new ModificationState("modified-equal-head");
  public static final ModificationState modifiedUnequalHead = new ModificationState("modified-unequal-head");
  public static final ModificationState unmodified = new ModificationState("unmodified");
  private final String label;

  private ModificationState(String label) {
    this.label = label;
  }

  @Override
  public String toString() {
    return label;
  }
}
