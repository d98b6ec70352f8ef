/*
 * Captures key presses for a KeyStrokeEditor. Each press with a nonzero key code becomes a
 * KeyStroke built from that code and its modifiers; the stroke is stored in the editor and the
 * event is consumed. Presses whose codes appear in the switch's empty cases are ignored.
 */
package norterex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

class KeyStrokeForwarder extends KeyAdapter {
    final KeyStrokeEditor editor;

    KeyStrokeForwarder(KeyStrokeEditor editor) {
        super();
        this.editor = editor;
    }

    public void keyPressed(KeyEvent e) {
        int code = e.getKeyCode();
        if (code != 0) {
            int modifiers = e.getModifiers();
            // Key code 9 is passed over, left unconsumed for other handlers, when its modifiers
            // are 0 or 2; with any other modifiers it is captured like a normal key.
            if (code != 9 || modifiers != 0 && modifiers != 2) {
                switch(code) {
                    case 16:
                    case 17:
                    case 18:
                    case 20:
                    case 144:
                    case 157:
                    case 524:
                    case 65406:
                        break;
                    default:
                        KeyStroke keyStroke = KeyStroke.getKeyStroke(code, modifiers);
                        editor.setKeyStroke(keyStroke);
                        e.consume();
                }

            }
        }
    }
}
