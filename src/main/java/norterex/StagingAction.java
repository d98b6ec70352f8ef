/*
 * Actions that copy a text description of the single selected repository location to the
 * clipboard, with describe in the subclass choosing the text. A tree selection of exactly one node
 * takes precedence over the row selection, and the action is enabled when either selection holds
 * exactly one entry. Each instance registers itself with its context on construction, and three
 * factories build the file, folder and repository variants.
 */
package norterex;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public abstract class StagingAction extends Action2 {
	public static final KeyStroke shortcut;

	static {
		// On macOS the shortcut is Shift+Meta+Help; elsewhere it is Shift+Alt+Insert.
		shortcut = Platform2.isMacOs() ?
			KeyStroke.getKeyStroke(KeyEvent.VK_HELP, KeyEvent.SHIFT_MASK | KeyEvent.META_MASK) :
			KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK);
	}

	public static CommandAction createFileAction(ActionContext3 context) {
		return new TypeNameFilter(context);
	}

	public static CommandAction createFolderAction(ActionContext3 context) {
		return new SecondaryNameFilter(context);
	}

	public static CommandAction createRepoAction(ActionContext3 context) {
		return new PrimaryNameFilter(context);
	}

	StagingAction(ActionContext3 context) {
		super(context);
		context.addAction(this);
	}

	protected abstract String describe(RepositoryLocation location);

	protected boolean isEnabledFor(ActionContext3 target) {
		ItemCollector selection = target.getTreeSelection();
		if (selection.hasSingleNode()) {
			return true;
		}
		State rowSelection = target.getRowSelection();
		return rowSelection.isSingle();
	}

	protected void performFor(ActionContext3 state) {
		ItemCollector treeSelection = state.getTreeSelection();
		State rowSelection = state.getRowSelection();
		RepositoryLocation location = treeSelection.hasSingleNode() ?
			treeSelection.firstSelection() :
			rowSelection.getSingleEntry();
		UiUtils.copyToClipboard(describe(location));
	}

	protected boolean isApplicable(Target target) {
		return isEnabledFor((ActionContext3) target);
	}

	protected void perform(Target target) {
		performFor((ActionContext3) target);
	}
}
