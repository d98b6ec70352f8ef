package norterex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Adapter which forwards {@code KeyEvent}s to internal method.
 */
class KeyPressForwarder extends KeyAdapter {
	final KeyHandler owner;

	KeyPressForwarder(KeyHandler keyHandler) {
		owner = keyHandler;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Both pressed and typed events go to the same handler method.
		KeyHandler.forward(owner, e);
	}

	@Override
	public void keyTyped(KeyEvent e) {
		KeyHandler.forward(owner, e);
	}
}
