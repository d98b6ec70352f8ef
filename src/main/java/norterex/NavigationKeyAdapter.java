/*
 * A key listener that forwards navigation keys to the table's processKeyEvent and ignores every
 * other key.
 */
package norterex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class NavigationKeyAdapter extends KeyAdapter {
	final AutoscrollTable owner;

	NavigationKeyAdapter(AutoscrollTable owner) {
		this.owner = owner;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		int modifiers = e.getModifiers();
		int keyCode = e.getKeyCode();
		if (keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_DOWN) {
			owner.processKeyEvent(e);
		} else if (keyCode == KeyEvent.VK_PAGE_UP || keyCode == KeyEvent.VK_PAGE_DOWN) {
			owner.processKeyEvent(e);
		} else if (keyCode == KeyEvent.VK_HOME && modifiers == ShortcutModifiers.modifierMask) {
			owner.processKeyEvent(e);
		} else if (keyCode == KeyEvent.VK_END && modifiers == ShortcutModifiers.modifierMask) {
			owner.processKeyEvent(e);
		}
	}
}
