package norterex;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The tree's paste key binding: hands the clipboard text to the panel, which expands the tree to
 * it when it is an absolute path.
 */
final class PasteKeyAction extends AbstractAction {

	private final FileTreePanel owner;

	PasteKeyAction(FileTreePanel owner) {
		this.owner = Checks.notNull(owner);
	}

	public void actionPerformed(ActionEvent e) {
		owner.pasteFromClipboard();
	}
}
