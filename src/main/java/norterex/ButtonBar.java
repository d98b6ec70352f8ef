/*
 * Builds a question-type message panel whose public factory always fills the third button's label
 * with the shared cancel text from UiMessages, so callers supply only the first two labels. The
 * constructor assigns all labels and the priority flag before calling initialize(), so any work
 * initialize() does sees them set. buildButtons then adds the three buttons in a fixed order, and
 * only the second button's option depends on the flag.
 */
package norterex;

import javax.swing.JButton;

/**
 * Message panel with three buttons: an affirmative one, a second one that may be marked as dangerous,
 * and a cancel button.
 */
public final class ButtonBar extends MessagePanel {
  private final String buttonLabel;
  private final String cancelButtonLabel;
  private final String okButtonLabel;
  private final boolean isPriorityAction;

  /**
   * Callers cannot change the third label through this factory; it is always
   * UiMessages.getCancel().
   */
  public static Form create(String title, String message, String details, String okButtonLabel, String cancelButtonLabel, boolean isPriorityAction) {
    return new ButtonBar(title, message, details, okButtonLabel, cancelButtonLabel, UiMessages.getCancel(), isPriorityAction);
  }

  private ButtonBar(String title,
                    String message,
                    String details,
                    String okButtonLabel,
                    String cancelButtonLabel,
                    String buttonLabel,
                    boolean isPriorityAction) {
    super(MessagePanel.QUESTION,
      title,
      message,
      details);

    this.okButtonLabel = okButtonLabel;
    this.cancelButtonLabel = cancelButtonLabel;
    this.buttonLabel = buttonLabel;
    this.isPriorityAction = isPriorityAction;

    initialize();
  }

  @Override
  protected JButton buildButtons(ButtonBarBuilder buttonsLayout, MnemonicAssigner mnemonicAssigner) {
    // Only this first button is returned to the caller; the numeric arguments are passed to
    // addButton unchanged.
    JButton button = addButton(okButtonLabel, 8, DialogOption.AFFIRMATION, buttonsLayout, mnemonicAssigner);
    // With isPriorityAction true this button uses AFFIRMATION_DANGEROUS, otherwise plain
    // AFFIRMATION, so both non-cancel buttons count as affirmative.
    addButton(cancelButtonLabel, 4, isPriorityAction ? DialogOption.AFFIRMATION_DANGEROUS : DialogOption.AFFIRMATION, buttonsLayout, mnemonicAssigner);
    // Unlike the other two buttons, the cancel button receives no mnemonic assigner (null).
    addButton(buttonLabel, 1, DialogOption.CANCEL, buttonsLayout, null);
    return button;
  }
}
