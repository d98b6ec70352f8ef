/*
 * Adds a single copy action to the popup, ignoring the position; the owner must be a
 * JTextComponent.
 */
package norterex;

import javax.swing.text.JTextComponent;

class SelectionMenuPopulator implements PopupContributor {

	final Context3 owner;

	SelectionMenuPopulator(Context3 owner) {
		this.owner = owner;
	}

	public void contribute(MenuBuilder2 menu, int x, int y) {
		menu.addAction(EditActions.copyAction((JTextComponent) owner));
	}

}
