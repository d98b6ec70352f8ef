/*
 * Forwards both key-pressed and key-typed events to the owner's single handleKeyEvent method. Key
 * releases are not forwarded.
 */
package norterex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Adapter which forwards {@code KeyEvent}s to internal method.
 */
class KeyPressForwarder extends KeyAdapter {
	final TypeAheadHandler owner;

	KeyPressForwarder(TypeAheadHandler keyHandler) {
		owner = keyHandler;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		owner.handleKeyEvent(e);
	}

	@Override
	public void keyTyped(KeyEvent e) {
		owner.handleKeyEvent(e);
	}
}
