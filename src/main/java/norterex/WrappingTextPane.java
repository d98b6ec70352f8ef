/*
 * Text pane that uses an HTMLEditorKit by default and always tracks the viewport width, so content
 * wraps to the visible width instead of scrolling sideways.
 */
package norterex;

import javax.swing.JTextPane;
import javax.swing.text.EditorKit;
import javax.swing.text.html.HTMLEditorKit;

class WrappingTextPane extends JTextPane {
  final HtmlPanel owner;

  WrappingTextPane(HtmlPanel owner) {
    super();
    this.owner = owner;
  }

  public boolean getScrollableTracksViewportWidth() {
    return true;
  }

  protected EditorKit createDefaultEditorKit() {
    return new HTMLEditorKit();
  }
}
