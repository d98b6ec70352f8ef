/*
 * Fills a text popup with undo and redo, then cut, copy, paste and delete; the click position is
 * ignored.
 */
package norterex;

import javax.swing.text.JTextComponent;

class TextMenuPopulator implements PopupContributor {

	final Context3 owner;

	TextMenuPopulator(Context3 owner) {
		this.owner = owner;
	}

	public void contribute(MenuBuilder2 menu, int x, int y) {
		menu.addAction(EditActions.undoAction(owner));
		menu.addAction(EditActions.redoAction(owner));

		// Separates the undo/redo group from the editing actions.
		menu.updateSeparatorState();

		// The casts require the owner to be a JTextComponent; any other owner throws
		// ClassCastException.
		menu.addAction(EditActions.cutAction((JTextComponent) owner));
		menu.addAction(EditActions.copyAction((JTextComponent) owner));
		menu.addAction(EditActions.pasteAction(owner));
		menu.addAction(EditActions.deleteAction(owner));
	}

}
