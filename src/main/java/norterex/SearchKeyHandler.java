package norterex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Keys of the search field's text: Escape empties a non-empty field, Down opens the popup menu.
 */
final class SearchKeyHandler extends KeyAdapter {
	final SearchField owner;

	SearchKeyHandler(SearchField owner) {
		this.owner = owner;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getModifiers() != 0) {
			return;
		}
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE && owner.getText() != null) {
			owner.setText(null);
			e.consume();
		} else if (e.getKeyCode() == KeyEvent.VK_DOWN && owner.popupMenu != null) {
			owner.popupMenu.show(owner.displayField, 0, owner.displayField.getHeight());
			e.consume();
		}
	}
}
