/*
 * Shows an HTML fragment as read-only, wrapping text inside a panel whose width is held by
 * WidthLockedPanel. The text pane is made transparent and non-focusable with the panel's colours,
 * so it reads as a plain label. setHtml replaces the content and then resizes the container to fit
 * it.
 */
package norterex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.IOException;
import java.io.StringReader;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

public final class HtmlPanel {

  private final JTextPane editor = new WrappingTextPane(this);

  private final JPanel scrollPane;

  public static JComponent createPanel(String htmlSource, int initialWidth) {
    HtmlPanel panel = new HtmlPanel(initialWidth);
    panel.setHtml(htmlSource);
    // Links open through BrowserLauncher.
    panel.addLinkListener(new BrowserLauncher());
    return panel.getComponent();
  }

  public HtmlPanel() {
    this(400);
  }

  public HtmlPanel(int initialWidth) {
    this.editor.setEditable(false);
    HTMLEditorKit kit = (HTMLEditorKit)this.editor.getEditorKit();
    // The document is built on the kit's own style sheet so the default HTML styles still apply.
    HTMLDocument document = new StyledHtmlDocument(this, kit.getStyleSheet());
    this.editor.setDocument(document);
    this.editor.setForeground(UIManager.getColor("Panel.foreground"));
    this.editor.setBackground(UIManager.getColor("Panel.background"));
    this.editor.setBorder(UiUtils.emptyBorder);
    this.editor.setFocusable(false);

    this.editor.setOpaque(false);
    // A fully transparent background, together with setOpaque(false), lets the parent's background
    // show through.
    this.editor.setBackground(new Color(0, 0, 0, 0));

    this.scrollPane = new WidthLockedPanel(this, new BorderLayout(), initialWidth);

    this.scrollPane.add(this.editor);
  }

  public JComponent getComponent() {
    return this.scrollPane;
  }

  public void setHtml(String html) {
    try {
      HTMLDocument document = (HTMLDocument)this.editor.getDocument();

      // Clears the old content first so the new HTML replaces it instead of being inserted before
      // it.
      document.remove(0, document.getLength());
      this.editor.getEditorKit().read(new StringReader(html), document, 0);

    } catch (BadLocationException e) {
    } catch (IOException e) {
    }

    // Sized twice around a layout because laying out at the new width can wrap the text and change
    // the preferred height; the second call picks up that height.
    this.scrollPane.setSize(this.scrollPane.getPreferredSize());
    this.scrollPane.doLayout();
    this.scrollPane.setSize(this.scrollPane.getPreferredSize());
  }

  public void addLinkListener(HyperlinkListener l) {
    this.editor.addHyperlinkListener(l);
  }
}
