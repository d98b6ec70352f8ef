/*
 * Editor pane that uses an HTML editor kit by default and never scrolls itself.
 */
package norterex;

import java.awt.Rectangle;

import javax.swing.JEditorPane;
import javax.swing.text.EditorKit;
import javax.swing.text.html.HTMLEditorKit;

/**
 * HTML editor pane that ignores scroll requests.
 */
final class HtmlEditorPane extends JEditorPane {
    protected EditorKit createDefaultEditorKit() {
        return new HTMLEditorKit();
    }

    /**
     * Left empty so that caret moves cannot scroll an enclosing viewport.
     */
    public void scrollRectToVisible(Rectangle rectangle) {}
}
