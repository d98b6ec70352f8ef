/*
 * Lets the user pick a message through a CommitMessageAction dialog and puts it into a text
 * component in place of the current selection; the action is enabled only while a source location
 * is set.
 */
package norterex;

import javax.swing.text.JTextComponent;

final class InsertFromLogAction extends CommandAction {

    public InsertFromLogAction(JTextComponent target, TreeContext runner, ParentWindow parent) {
        this.target = target;
        this.runner = runner;
        this.window = parent;
        setName(UiMessages.localize("Select from Log"));
    }

    @Override
    public void perform() {
        CommitMessageAction action = new CommitMessageAction(source, runner, window);
        if (!Dialogs.isConfirmed(action, window)) {
            return;
        }
        String value = action.getMessage();
        // start is read before the replacement so the inserted text can be selected afterwards:
        // start 10 and a 7-character message select 10 to 17.
        int start = target.getSelectionStart();
        target.replaceSelection(value);
        target.select(start, start + value.length());
        target.requestFocusInWindow();
    }

    public void setSource(RepositoryLocation source) {
        this.source = source;
        setEnabled(source != null);
    }

    private final JTextComponent target;
    private final TreeContext runner;
    private final ParentWindow window;
    private RepositoryLocation source;
}
