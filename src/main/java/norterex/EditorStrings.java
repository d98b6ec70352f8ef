/*
 * Supplies the fixed texts of the editor's two-file comparison, search, clipboard, undo and
 * navigation actions as static methods returning string literals. Labels, tooltips and prompts
 * come from separate methods, so a label and its tooltip can change independently, and the
 * localized variants build their text from the plain label of the same feature rather than
 * repeating it.
 */
package norterex;

/**
 * Fixed English texts for editor actions. The localized variants pass the plain label through
 * UiMessages.appendEllipsis.
 */
public final class EditorStrings {

  /**
   * Long label of the next-change action; gotoNextLabel gives the short form and gotoNextTooltip
   * its description.
   */
  public static String nextChangeLabel() {
    return "Next Change";
  }

  public static String gotoNextLabel() {
    return "Goto Next";
  }

  public static String gotoNextTooltip() {
    return "Go to next change.";
  }

  public static String previousChangeLabel() {
    return "Previous Change";
  }

  /**
   * Short form of previousChangeLabel; the abbreviation and trailing period are part of the text.
   */
  public static String gotoPrevLabel() {
    return "Goto Prev.";
  }

  public static String gotoPrevTooltip() {
    return "Go to previous change.";
  }

  /**
   * Texts from here to originLabel name the parts of the find dialog: the search text, case
   * option, direction choices, title and start position.
   */
  public static String textToFindLabel() {
    return "Text to Find";
  }

  public static String caseSensitiveLabel() {
    return "Case sensitive";
  }

  public static String forwardLabel() {
    return "Forward";
  }

  public static String backwardLabel() {
    return "Backward";
  }

  public static String directionLabel() {
    return "Direction";
  }

  public static String findTextTitle() {
    return "Find Text";
  }

  public static String findLabel() {
    return "Find";
  }

  public static String findNextLabel() {
    return "Find Next";
  }

  public static String findNextTooltip() {
    return "Find the next occurrence of the previously found text.";
  }

  public static String findPreviousLabel() {
    return "Find Previous";
  }

  public static String findPreviousTooltip() {
    return "Find the previous occurrence of the previously found text.";
  }

  public static String fromCursorLabel() {
    return "From cursor";
  }

  public static String entireScopeLabel() {
    return "Entire scope";
  }

  public static String originLabel() {
    return "Origin";
  }

  public static String noMoreOccurrencesMessage() {
    return "No more occurrences have been found.";
  }

  public static String undoLabel() {
    return "Undo";
  }

  public static String undoTooltip() {
    return "Undo last change.";
  }

  public static String redoLabel() {
    return "Redo";
  }

  public static String redoTooltip() {
    return "Redo last undone change.";
  }

  public static String copyLabel() {
    return "Copy";
  }

  /**
   * The copy and cut tooltips describe acting on the whole current line when nothing is selected;
   * these methods only supply that text.
   */
  public static String copyTooltip() {
    return "Copy the selected text to the clipboard. If none is selected, the whole current line is copied.";
  }

  public static String cutLabel() {
    return "Cut";
  }

  public static String cutTooltip() {
    return "Cut the selected text and put it into the clipboard. If none is selected, the whole current line"
           + " will be cut.";
  }

  public static String pasteLabel() {
    return "Paste";
  }

  public static String pasteTooltip() {
    return "Paste the clipboard text at the current position. If text is selected, it will be replaced.";
  }

  public static String takeLeftBlockLabel() {
    return "Take Left Block";
  }

  public static String takeLeftLabel() {
    return "Take Left";
  }

  /**
   * The left and right block texts mirror each other word for word apart from the side names.
   */
  public static String takeLeftTooltip() {
    return "Take the left block to the right. Depending on the left block, this will insert,"
           + " replace or delete at the right.";
  }

  public static String takeRightBlockLabel() {
    return "Take Right Block";
  }

  public static String takeRightLabel() {
    return "Take Right";
  }

  public static String takeRightTooltip() {
    return "Take the right block to the left. Depending on the right block, this will insert, replace"
           + " or delete at the left.";
  }

  public static String leftBesideRightLabel() {
    return "Left Beside Right";
  }

  public static String leftBesideRightTooltip() {
    return "Show the left file beside the right file.";
  }

  public static String leftAboveRightLabel() {
    return "Left Above Right";
  }

  public static String leftAboveRightTooltip() {
    return "Show the left file above the right file.";
  }

  public static String findPromptMessage() {
    return "Please enter the text to find.";
  }

  /**
   * Uses the same text as findLabel, passed through UiMessages.appendEllipsis.
   */
  public static String localizedFindLabel() {
    return UiMessages.appendEllipsis( findLabel() );
  }

  public static String findTooltip() {
    return "Find (the selected) text.";
  }

  /**
   * Same pattern as localizedFindLabel, built from goToLineLabel further down.
   */
  public static String localizedGoToLineLabel() {
    return UiMessages.appendEllipsis( goToLineLabel() );
  }

  public static String goToLineTooltip() {
    return "Navigate to a line by its number.";
  }

  public static String goToLineLabel() {
    return "Go to Line";
  }

  public static String lineNumberLabel() {
    return "Line Number";
  }

  public static String synchronizeScrollingLabel() {
    return "Synchronize Scrolling";
  }

  public static String synchronizeScrollingTooltip() {
    return "If selected, scrolling in one file causes the other file to scroll, too.";
  }

  /**
   * Same text as findLabel but a separate method, so changing it leaves findLabel and
   * localizedFindLabel as they are.
   */
  public static String findActionLabel() {
    return "Find";
  }

  /**
   * Built from replaceText, not replaceActionLabel; both hold the same word.
   */
  public static String localizedReplaceLabel() {
    return UiMessages.appendEllipsis( replaceText() );
  }

  public static String replaceTooltip() {
    return "Find text and replace it with another.";
  }

  public static String replaceWithLabel() {
    return "Replace With";
  }

  public static String replaceText() {
    return "Replace";
  }

  /**
   * Separate from replaceText, so it can change without affecting localizedReplaceLabel.
   */
  public static String replaceActionLabel() {
    return "Replace";
  }

}
