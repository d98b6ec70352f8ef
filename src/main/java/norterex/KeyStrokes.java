package norterex;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.UIManager;

/**
 * Conversions of key strokes: the text stored in the settings, the text shown to the user and the
 * key stroke that a menu accelerator is really bound to.
 */
final class KeyStrokes {

	private KeyStrokes() {
	}

	/**
	 * Returns the text that {@link KeyStroke#getKeyStroke(String)} reads back, for example
	 * "shift ctrl pressed A", or null for no key stroke.
	 */
	public static String toText(final KeyStroke keyStroke) {
		return keyStroke != null ? keyStroke.toString() : null;
	}

	/**
	 * Returns the text shown for the key stroke, the modifiers joined to the key with the look and
	 * feel's accelerator delimiter, for example "Ctrl+Shift+A". No key stroke gives "".
	 */
	public static String format(final KeyStroke keyStroke) {
		if (keyStroke == null) {
			return "";
		}

		String delimiter = UIManager.getString("MenuItem.acceleratorDelimiter");
		if (delimiter == null) {
			delimiter = "+";
		}

		final String key = keyStroke.getKeyCode() == KeyEvent.VK_UNDEFINED
				? String.valueOf(keyStroke.getKeyChar())
				: KeyEvent.getKeyText(keyStroke.getKeyCode());
		final String modifiers = KeyEvent.getKeyModifiersText(keyStroke.getModifiers());
		return modifiers.length() > 0 ? modifiers + delimiter + key : key;
	}

	/**
	 * Returns the key stroke that a menu item showing the given accelerator is bound to. On macOS
	 * the key labelled "delete" sends Backspace, so a Delete accelerator is bound to Backspace with
	 * the same modifiers there. Any other key stroke, and null, is returned as it is.
	 */
	public static KeyStroke toMenuKeyStroke(final KeyStroke accelerator) {
		if (accelerator == null || !Platform2.isMacOs() || accelerator.getKeyCode() != KeyEvent.VK_DELETE) {
			return accelerator;
		}
		return KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, accelerator.getModifiers(), accelerator.isOnKeyRelease());
	}
}
