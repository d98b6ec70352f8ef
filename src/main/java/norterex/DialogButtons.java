/*
 * Drives the enabled state of four dialog actions (previous, next, finish, help) from four flags,
 * and keeps the root pane's default button on finish, else next, else none. Each setter stores its
 * flag and recomputes every action and the default button, but only when the value really changes.
 * bind must run before any such change, because the recomputation reads the buttons that bind
 * creates.
 */
package norterex;

import javax.swing.JButton;
import javax.swing.JRootPane;

public final class DialogButtons {
    private final CommandAction previousAction;
    private final CommandAction nextAction;
    private final CommandAction finishAction;
    private final CommandAction helpAction;

    /**
     * All flags start true and the constructor does not recompute, so the actions keep their own
     * enabled state until a setter changes a flag.
     */
    private boolean firstEnabled = true;
    private boolean secondEnabled = true;
    private boolean thirdEnabled = true;
    private boolean fourthEnabled = true;
    private boolean lastEnabled = true;

    private JButton nextButton;
    private JButton finishButton;

    public DialogButtons(
            final CommandAction previousAction, final CommandAction nextAction,
            final CommandAction finishAction, final CommandAction helpAction
    ) {
        this.previousAction = Checks.notNull(previousAction);
        this.nextAction = Checks.notNull(nextAction);
        this.finishAction = Checks.notNull(finishAction);
        this.helpAction = Checks.notNull(helpAction);
    }

    public CommandAction getHelpAction() {
        return this.helpAction;
    }

    public void setFirstEnabled(final boolean enabled) {
        if (firstEnabled == enabled) {
            return;
        }
        this.firstEnabled = enabled;
        updateState();
    }

    public void setSecondEnabled(final boolean enabled) {
        if (secondEnabled == enabled) {
            return;
        }
        this.secondEnabled = enabled;
        updateState();
    }

    public void setThirdEnabled(final boolean enabled) {
        if (thirdEnabled == enabled) {
            return;
        }
        this.thirdEnabled = enabled;
        updateState();
    }

    public void setFourthEnabled(final boolean enabled) {
        if (fourthEnabled == enabled) {
            return;
        }
        this.fourthEnabled = enabled;
        updateState();
    }

    /**
     * Reads the actions rather than the buttons, and returns null when neither finish nor next is
     * enabled.
     */
    public JButton getDefaultButton() {
        if (finishAction.isEnabled()) {
            return finishButton;
        } else if (nextAction.isEnabled()) {
            return nextButton;
        }
        return null;
    }

    public void bind(final ButtonBarBuilder binder) {
        binder.createButton(previousAction, DialogOption.AFFIRMATION);
        nextButton = binder.createButton(nextAction, DialogOption.AFFIRMATION);
        finishButton = binder.createButton(finishAction, DialogOption.AFFIRMATION);
        binder.createButton(helpAction, DialogOption.CANCEL);
    }

    private void updateDefaultButton() {
        final JRootPane rootPane = finishButton.getRootPane();
        // Buttons not yet placed in a window have no root pane, so the default button is left
        // alone until the next state change.
        if (rootPane == null) {
            return;
        }
        if (finishButton.isEnabled()) {
            rootPane.setDefaultButton(finishButton);
        } else if (nextButton.isEnabled()) {
            rootPane.setDefaultButton(nextButton);
        } else {
            rootPane.setDefaultButton(null);
        }
    }

    private void updateState() {
        previousAction.setEnabled(firstEnabled & secondEnabled);
        // The third flag switches between next and finish. With the first flag true, third true
        // enables next (if fourth is also true) and disables finish, while third false enables
        // finish and disables next.
        nextAction.setEnabled(firstEnabled & fourthEnabled && thirdEnabled);
        finishAction.setEnabled(firstEnabled & lastEnabled & !thirdEnabled);
        // Help depends only on the first flag, so clearing that flag disables all four actions.
        helpAction.setEnabled(firstEnabled);
        updateDefaultButton();
    }
}
