/*
 * Combo-box editor that captures a key stroke in a text field and shows it as formatted text. Key
 * events in the field are passed on through KeyStrokeForwarder. setKeyStroke stores the stroke,
 * replaces the field's document with a ReadOnlyDocument holding its formatted text, selects all of
 * it and calls onUpdate.
 */
package norterex;

import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Comboboxeditor for KeyStrokes.
 */
public final class KeyStrokeEditor extends ComboBase {

    private KeyStroke keyStroke;

    public KeyStrokeEditor(String id) {
        super(id);
        setKeyStroke((KeyStroke) null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected JComponent createComponent() {
        JTextField editor = new JTextField();
        // Puts a long sample stroke in the field (numpad 0 with three modifiers, Meta in place of
        // Ctrl on macOS) before fixPreferredSize runs; the constructor's setKeyStroke(null) then
        // replaces this text.
        editor.setText(KeyStrokes.format(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD0,
                Platform2.isMacOs()
                        ? KeyEvent.SHIFT_MASK | KeyEvent.META_MASK | KeyEvent.ALT_MASK
                        : KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK)));
        UiUtils.fixPreferredSize(editor);
        editor.addKeyListener(new KeyStrokeForwarder(this));
        return editor;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isEditable() {
        return true;
    }

    public KeyStroke getKeyStroke() {
        return keyStroke;
    }

    public void setKeyStroke(KeyStroke keyStroke) {
        this.keyStroke = keyStroke;
        JTextField editor = (JTextField) getComponent();
        editor.setDocument(new ReadOnlyDocument(KeyStrokes.format(keyStroke)));
        editor.selectAll();
        onUpdate();
    }
}
