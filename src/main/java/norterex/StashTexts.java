/*
 * English strings for the save, apply and drop stash actions: names, descriptions, button labels,
 * empty-state messages and drop confirmation text. Each getter returns a literal or builds a title
 * from its name, so every caller shares one definition.
 */
package norterex;

/**
 * Titles get UiMessages.appendEllipsis. Descriptions, button texts and messages are returned
 * as plain strings.
 */
public final class StashTexts {

  public static String getSaveStashTitle() {
    // The title is the name with an ellipsis, so renaming the name changes the title too.
    return UiMessages.appendEllipsis(getSaveStashName());
  }

  public static String getSaveStashDescription() {
    return "Stash current working tree changes.";
  }

  public static String getApplyStashTitle() {
    // Like the save title, the apply and drop titles follow their names.
    return UiMessages.appendEllipsis(getApplyStashName());
  }

  public static String getApplyStashDescription() {
    return "Apply a stash to your working tree.";
  }

  public static String getDropStashTitle() {
    return UiMessages.appendEllipsis(getDropStashName());
  }

  public static String getDropStashDescription() {
    return "Drop one or more stashes from repository.";
  }

  public static String getSaveStashName() {
    return "Save Stash";
  }

  public static String getSaveButtonText() {
    return "Save";
  }

  public static String getApplyStashName() {
    return "Apply Stash";
  }

  public static String getApplyButtonText() {
    return "Apply";
  }

  /**
   * Each action has a pair of empty-state messages: one says there is no stash, the other asks the
   * user to save one first.
   */
  public static String getNoStashToApplyMessage() {
    return "There is no stash to apply.";
  }

  public static String getSaveFirstToApplyMessage() {
    return "You first need to save a stash to be able to apply it later.";
  }

  public static String getDropStashName() {
    return "Drop Stash";
  }

  /**
   * The drop button and the confirmation button have separate getters with the same text, so
   * either one can change on its own.
   */
  public static String getDropButtonText() {
    return "Drop";
  }

  public static String getNoStashToDropMessage() {
    return "There is no stash to drop.";
  }

  public static String getSaveFirstToDropMessage() {
    return "You first need to save a stash to be able to apply (and drop) it later.";
  }

  public static String getSelectStashesToDropMessage() {
    return "Select the stash(es) which should be dropped. The stashed changes will be lost.";
  }

  public static String getDropStashesTitle() {
    return "Drop previously saved stashes";
  }

  public static String getConfirmDropMessage() {
    return "Are you sure to drop the selected stashes?";
  }

  public static String getDropLossWarning() {
    return "You will not be able to restore the changes.";
  }

  public static String getDropConfirmButton() {
    return "Drop";
  }
}
