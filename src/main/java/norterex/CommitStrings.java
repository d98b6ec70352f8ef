/*
 * Fixed English strings for the commit action: labels, a hint for the amend option and a
 * description.
 */
package norterex;

public final class CommitStrings {

  public static String getCommitLabel() {
    return "Commit";
  }

  public static String getSelectMessageLabel() {
    return "Select Message";
  }

  public static String getSelectLabel() {
    return "Select";
  }

  public static String getAmendHint() {
    return "Amend foregoing commit instead of creating new one";
  }

  /**
   * Same label as getCommitLabel, with UiMessages.appendEllipsis added.
   */
  public static String getLocalizedCommitLabel() {
    return UiMessages.appendEllipsis(getCommitLabel());
  }

  /**
   * The text matches getCommitLabel, but it has its own method, so the button label can change
   * without changing the menu label.
   */
  public static String getCommitButtonLabel() {
    return "Commit";
  }

  public static String getCommitDescription() {
    return "Commit changes in the working tree.";
  }
}
