/*
 * Swing text UI that delegates view creation and background painting to its Context3 and installs
 * a focus-aware caret. It swaps focus traversal keys with editability: an editable area moves
 * focus only with Ctrl+Tab and Ctrl+Shift+Tab, keeping plain Tab for typing, while a read-only
 * area also accepts Tab and Shift+Tab.
 */
package norterex;

import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.plaf.basic.BasicTextUI;
import javax.swing.text.Caret;
import javax.swing.text.Element;
import javax.swing.text.View;

final class TextAreaUI extends BasicTextUI {

	private final Context3 textArea;

	public TextAreaUI(Context3 textArea) {
		this.textArea = Checks.notNull(textArea);
	}

	@Override
	protected String getPropertyPrefix() {
		return "TextArea";
	}

	@Override
	public void installUI(final JComponent c) {
		super.installUI(c);
		// Applied right after installation so the keys match the initial editable state.
		updateFocusTraversalKeys();
	}

	/**
	 * The tab character itself should not be used for focus traversal.
	 */
	@Override
	protected void propertyChange(final PropertyChangeEvent evt) {
		final String name = evt.getPropertyName();
		if ("editable".equals(name)) {
			// Only the editable property is watched, re-applying the key sets whenever it flips.
			updateFocusTraversalKeys();
		}
	}

	@Override
	protected Caret createCaret() {
		return new FocusAwareCaret(this);
	}

	@Override
	public View create(final Element elem) {
		return textArea.createView(elem);
	}

	@Override
	protected void paintBackground(final Graphics g) {
		// Fills the whole component bounds with the Context3 background before text is painted.
		g.setColor(textArea.getBackground());
		g.fillRect(0, 0, textArea.getWidth(), textArea.getHeight());
	}

	private void updateFocusTraversalKeys() {
		final Set keysForward;
		final Set keysBackward;
		if (textArea.isEditable()) {
			keysForward = Collections.singleton(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.CTRL_MASK));
			keysBackward = Collections.singleton(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
		} else {
			// Read-only: plain Tab and Ctrl+Tab (with Shift for backward) both move focus.
			keysForward = traversalKeys(0);
			keysBackward = traversalKeys(InputEvent.SHIFT_MASK);
		}

		installFocusKeys(textArea, "focusTraversalKeysForward", keysForward);
		installFocusKeys(textArea, "focusTraversalKeysBackward", keysBackward);
	}

	private Set traversalKeys(final int keyFlags) {
		final Set keys = new HashSet();
		keys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, keyFlags));
		keys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, keyFlags | InputEvent.CTRL_MASK));
		return keys;
	}

	private static void installFocusKeys(final Context3 component, final String property, final Set keys) {
		try {
			// LookAndFeel.installProperty is reached by reflection and sets the property only if
			// the client has not set it; a missing method is fatal on Java 1.5 or later, otherwise
			// ignored, leaving the keys unchanged.
			LookAndFeel.class.getMethod("installProperty", new Class[]{JComponent.class, String.class, Object.class}).invoke(null, component, property, keys);
		} catch (final NoSuchMethodException e) {
			if (JavaVersion.isJava15OrLater()) {
				throw new IllegalLineException(e);
			}
		} catch (final IllegalAccessException e) {
			throw new IllegalLineException(e);
		} catch (final InvocationTargetException e) {
			throw new IllegalLineException(e);
		}
	}
}
