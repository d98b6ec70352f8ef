/*
 * Dialog task that asks how to proceed with an active rebase: continue, skip the current patch, or
 * abort. The constructor preselects continue when it is allowed, and otherwise disables continue
 * and preselects skip. execute rejects a submission with no choice, and createAction turns the
 * chosen option into the matching RebaseStepAction.
 */
package norterex;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

class RebaseDialog extends CheckedTask {
  /**
   * All three options are given the same ButtonGroup, and canContinue alone decides whether
   * continuing is offered.
   */
  public RebaseDialog(boolean canContinue, ParentWindow callback) {
    super(new ErrorDisplayHandler(callback));
    final ButtonGroup group = new ButtonGroup();
    this.continueButton = new RadioOption("Continue rebase", group);
    this.skipButton = new RadioOption("Skip current patch", group);
    this.abortButton = new RadioOption("Abort rebase", group);
    if (canContinue) {
      continueButton.select();
    } else {
      continueButton.setEnabled(false);
      skipButton.select();
    }
    setTitle(RebaseTexts.getRebaseName());
  }

  @Override
  protected void execute() throws FormException {
    if (!continueButton.isSelected() &&
        !skipButton.isSelected() &&
        !abortButton.isSelected()) {
      // The error is reported against the continue option as the field to point at.
      throw new FormException(continueButton,
          "Please select how to proceed with the currently active rebase.");
    }
  }

  @Override
  protected JComponent createPanel() {
    final FormBuilder builder = new FormBuilder();
    builder.addIndentColumn();
    builder.addFillColumn();
    // Content goes on the even rows 0 to 12, separated by gaps. Row 0 holds the prompt, and each
    // option then takes two rows: its radio button, a related gap, and its hint. A plain gap
    // separates one option from the next.
    builder.addRow();
    builder.gap();
    builder.addRow();
    builder.addRelatedGapRow();
    builder.addRow();
    builder.gap();
    builder.addRow();
    builder.addRelatedGapRow();
    builder.addRow();
    builder.gap();
    builder.addRow();
    builder.addRelatedGapRow();
    builder.addRow();

    builder.add(Field2.create(
        "You are currently in the middle of a rebase. How do you want to proceed?",
        UiFonts.getHintFont(), 400), 0, 0, 1, 2);

    // Each radio button spans both columns on its own row. Its hint goes two rows lower in column
    // 1 only, so the indent column shifts it right.
    builder.add(continueButton.getToolbar(), 2, 0, 1, 2, true, true, true, false);
    builder.add(Field2.create(
        "Restart the rebasing process after having resolved a merge conflict.",
        UiFonts.getHintFont(), 400), 4, 1, 1, 1, true, true, true, false);

    builder.add(skipButton.getToolbar(), 6, 0, 1, 2, true, true, true, false);
    builder.add(Field2.create(
        "Restart the rebasing process by skipping the current patch.",
        UiFonts.getHintFont(), 400), 8, 1, 1, 1, true, true, true, false);

    builder.add(abortButton.getToolbar(), 10, 0, 1, 2, true, true, true, false);
    builder.add(Field2.create(
        "Restore the original branch and abort the rebase operation. ",
        UiFonts.getHintFont(), 400), 12, 1, 1, 1, true, true, true, false);
    return builder.build();
  }
  
  /**
   * Builds a new step for whichever option is selected and passes target and context through
   * unchanged.
   */
  public RebaseStepAction createAction(FileResolver2 target, DateConverter context) {
    if (continueButton.isSelected()) {
      return new RebaseContinueStep(target, context);
    } else if (skipButton.isSelected()) {
      return new SkipCommitStep(target, context);
    } else if (abortButton.isSelected()) {
      return new RebaseAbortTask(target, context);
    } else {
      // Reached only when no option is selected, the same case that execute reports as a
      // FormException.
      throw new IllegalLineException();
    }
  }

  final private RadioOption abortButton;
  final private RadioOption skipButton;
  final private RadioOption continueButton;
}
