package norterex;

/**
 * Switchable diagnostics: while enabled, each mark logs the place where an unexpected state was
 * reached.
 */
final class Diagnostics {
  private static boolean enabled;

  private Diagnostics() {
  }

  public static void setEnabled(boolean on) {
    enabled = on;
  }

  public static void mark() {
    if (enabled) {
      Checks.logError("Unexpected state reached");
    }
  }
}
