/*
 * Adds undo and redo to Swing text components. Each factory creates one TextUndoSupport for its
 * component and calls install. install listens for undoable edits on the document, re-registers
 * when the document property changes and binds the undo and redo actions. It also stores the
 * instance under a private client-property key so getSupport can find it. After each edit, undo or
 * redo, the two actions are enabled to match the UndoManager's canUndo and canRedo.
 */
package norterex;

import java.awt.KeyboardFocusManager;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

/**
 * Provides undo/redo for text components.
 */
public final class TextUndoSupport implements PropertyChangeListener, UndoableEditListener {
	private static final TraceLogger log = ServiceLocator.find("q.text.undo");

	/**
	 * A private key object, so no other code can read or overwrite this client property by
	 * accident.
	 */
	private static final Object clientKey = new Object();

	public static JTextField createTextField() {
		TextUndoSupport undoSupport = new TextUndoSupport();
		UndoableTextField textField = new UndoableTextField(undoSupport);
		undoSupport.install(textField);
		return textField;
	}

	public static JComboBox createComboBox(ComboBoxModel model) {
		JComboBox<Object> comboBox = new JComboBox<Object>(model);
		comboBox.setEditable(true);
		TextUndoSupport undoSupport = new TextUndoSupport();
		// For the combo box, the support also goes to a DeferredActionListener. The editor
		// component is cast to JTextComponent so its document can be watched.
		comboBox.addActionListener(new DeferredActionListener(undoSupport));
		undoSupport.install((JTextComponent)comboBox.getEditor().getEditorComponent());
		return comboBox;
	}

	@SuppressWarnings({"AutoBoxing", "ReflectionForUnavailableAPI"})
	public static JTextArea createTextArea() {
		EdtUtil.assertEdt();
		TextUndoSupport undoSupport = new TextUndoSupport();
		UndoableTextArea textArea = new UndoableTextArea(undoSupport);
		// Clear the text area's own forward and backward focus traversal keys
		try {
			Method setter = textArea.getClass().getMethod("setFocusTraversalKeys", int.class, Set.class);
			// A null set makes the area inherit these traversal keys from its parent. Any
			// reflection failure is ignored and leaves the area's own keys in place.
			setter.invoke(textArea, KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
			setter.invoke(textArea, KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
		}
		catch (NoSuchMethodException ignore) {
			/* noop */
		}
		catch (IllegalAccessException ignore) {
			/* noop */
		}
		catch (InvocationTargetException ignore) {
			/* noop */
		}
		undoSupport.install(textArea);
		return textArea;
	}

	/**
	 * Returns null for a null component or for one that install never ran on.
	 */
	public static TextUndoSupport getSupport(JTextComponent component) {
		if (component == null) {
			return null;
		} else {
			return (TextUndoSupport) component.getClientProperty(clientKey);
		}
	}

	final UndoManager undoManager = new UndoManager();
	private final TextAction undoAction = new TextActionCommand(this, "Undo");
	private final TextAction redoAction;

	private TextUndoSupport() {
		// Undo is bound to Z with the modifier mask, and redo to the same keys plus Shift.
		ActionProperties.setAcceleratorKey(undoAction, KeyStroke.getKeyStroke(KeyEvent.VK_Z, ShortcutModifiers.modifierMask));
		redoAction = new CommandAction2(this, "Redo");
		ActionProperties.setAcceleratorKey(redoAction, KeyStroke.getKeyStroke(KeyEvent.VK_Z, ShortcutModifiers.modifierMask | InputEvent.SHIFT_MASK));
		// The manager is empty here, so both actions start disabled.
		updateActions();
	}

	public void undoableEditHappened(UndoableEditEvent e) {
		undoManager.addEdit(e.getEdit());
		updateActions();
	}

	public void propertyChange(PropertyChangeEvent e) {
		if ("document".equals(e.getPropertyName())) {
			Object oldValue = e.getOldValue();
			// The instanceof checks also skip null old or new values.
			if (oldValue instanceof Document) {
				((Document)oldValue).removeUndoableEditListener(this);
			}
			Object newValue = e.getNewValue();
			if (newValue instanceof Document) {
				((Document)newValue).addUndoableEditListener(this);
			}
		}
	}

	public boolean canUndo() {
		return undoManager.canUndo();
	}

	final void undo() {
		try {
			// If this throws, the method returns early and the action states are left as they
			// were.
			undoManager.undo();
		}
		catch (CannotUndoException ignore) {
			return;
		}
		updateActions();
	}

	final void redo() {
		try {
			undoManager.redo();
		}
		catch (CannotUndoException ignore) {
			return;
		}
		updateActions();
	}

	private void updateActions() {
		undoAction.setEnabled(undoManager.canUndo());
		redoAction.setEnabled(undoManager.canRedo());
	}

	@SuppressWarnings("AutoUnboxing")
	private void install(JTextComponent component) {
		component.getDocument().addUndoableEditListener(this);
		// Listens only to the "document" property, so swapping the document keeps undo tracking
		// attached.
		component.addPropertyChangeListener("document", this);
		UiUtils.bindAction(component, undoAction);
		UiUtils.bindAction(component, redoAction);
		// Stores the support on the component so getSupport can find it later.
		component.putClientProperty(clientKey, this);
	}
}
