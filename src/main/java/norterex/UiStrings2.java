/*
 * Fixed English labels for menus and for a conflict-resolution window: menu titles, the prompt and
 * warning about unresolved conflicts, and the next and previous conflict actions with their
 * tooltips.
 */
package norterex;

public final class UiStrings2 {

  public static String edit() {
    return "Edit";
  }

  public static String file() {
    return "File";
  }

  public static String goTo() {
    return "Go To";
  }

  public static String view() {
    return "View";
  }

  public static String window() {
    return "Window";
  }

  public static String unresolvedConflicts() {
    return "Unresolved Conflicts";
  }

  public static String closeConflictSolverPrompt() {
    return "Do you want to close the Conflict Solver?";
  }

  public static String unresolvedConflictsWarning() {
    return "Not all conflicts have been resolved.";
  }

  public static String nextConflict() {
    return "Next Conflict";
  }

  public static String nextConflictTip() {
    return "Go to next conflict.";
  }

  public static String previousConflict() {
    return "Previous Conflict";
  }

  public static String previousConflictTip() {
    return "Go to previous conflict.";
  }
}
