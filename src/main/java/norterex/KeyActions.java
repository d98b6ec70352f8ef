package norterex;

import java.awt.event.KeyListener;

import javax.swing.JComponent;

/**
 * Installs key handlers on components.
 */
final class KeyActions {

	private KeyActions() {
	}

	/**
	 * With first set the handler is put ahead of the component's other key listeners, so it can
	 * consume a key before they see it; otherwise it is added after them.
	 */
	static void install(JComponent component, KeyListener handler, boolean first) {
		if (!first) {
			component.addKeyListener(handler);
			return;
		}
		KeyListener[] others = component.getKeyListeners();
		for (int i = 0; i < others.length; i++) {
			component.removeKeyListener(others[i]);
		}
		component.addKeyListener(handler);
		for (int i = 0; i < others.length; i++) {
			component.addKeyListener(others[i]);
		}
	}
}
