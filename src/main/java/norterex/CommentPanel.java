/*
 * Shows the commit message of a CommitGraphIcon in a read-only, word-wrapping text area inside a
 * vertical scroll pane. setItem swaps the text and skips the work when the same item is set again.
 */
package norterex;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JTextArea;

final class CommentPanel {

  private final JTextArea textArea = new JTextArea();
  private final VerticalScrollPane scrollPane;
  private CommitGraphIcon currentItem;


  public CommentPanel() {
    this.textArea.setEditable(false);
    this.textArea.setLineWrap(true);
    this.textArea.setWrapStyleWord(true);
    this.scrollPane = VerticalScrollPane.create(this.textArea, new Dimension(150, 50));
  }


  public JComponent getTextComponent() {
    return this.textArea;
  }


  public JComponent getScrollPane() {
    return this.scrollPane;
  }


  /**
   * With force set to true, the message is re-read even when item is the one already shown. A null
   * item or a null commit clears the text.
   */
  public void setItem(final CommitGraphIcon item, final boolean force) {
    if (this.currentItem == item && !force) {
      return;
    }
    this.currentItem = item;
    if (item == null) {
      this.textArea.setText(null);
      return;
    }

    CommitDetails resource = item.getCommit();
    if (resource == null) {
      this.textArea.setText(null);
    } else {
      this.textArea.setText(resource.getMessage());
      // Moving the caret to 0 makes the scroll pane show the start of the message rather than its
      // end.
      this.textArea.setCaretPosition(0);
    }
  }
}
