/*
 * Provides a text field for type-ahead filtering that never takes focus and draws no border,
 * background or margin, and that routes keys itself. Enter, Escape, Page Up/Down and Left/Right
 * close the TypeAheadHandler's popup instead of reaching the field. Backspace on empty text is
 * swallowed, and keys the field handles itself are consumed afterwards.
 */
package norterex;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

final class FilterTextField extends JTextField {

    private final TypeAheadHandler keyHandler;

    public FilterTextField(TypeAheadHandler keyHandler) {
        Checks.notNull(keyHandler);
        this.keyHandler = keyHandler;

        setFocusable(false);
        setBorder(null);
        setBackground(null);
        setMargin(null);
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        // Adds ten pixels to the width Swing computes for the current text.
        size.width += 10;
        return size;
    }

    @Override
    public void processKeyEvent(KeyEvent e) {
        int key = e.getKeyCode();

        // With nothing left to delete, Backspace is consumed and the field never processes it.
        if (key == KeyEvent.VK_BACK_SPACE && getDocument().getLength() == 0) {
            e.consume();
            return;
        }

        // navigation keys go to the key handler instead of the field
        if (key == KeyEvent.VK_ENTER
                || key == KeyEvent.VK_ESCAPE
                || key == KeyEvent.VK_PAGE_DOWN || key == KeyEvent.VK_PAGE_UP
                || key == KeyEvent.VK_LEFT || key == KeyEvent.VK_RIGHT
                ) {
            keyHandler.dismissPopup();
            // Only Escape is consumed here; the other popup-closing keys skip the field's own
            // handling but stay unconsumed.
            if (key == KeyEvent.VK_ESCAPE)
                e.consume();
            return;
        }

        super.processKeyEvent(e);

        if (key == KeyEvent.VK_BACK_SPACE || key == KeyEvent.VK_HOME || key == KeyEvent.VK_END
                || key == KeyEvent.VK_UP || key == KeyEvent.VK_DOWN) {
            // the field has handled these keys, so they are not passed on
            e.consume();
        }
    }

}
