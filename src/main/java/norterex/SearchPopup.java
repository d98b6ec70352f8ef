/*
 * Small tooltip-styled panel on the popup layer of a JLayeredPane, holding a search field for
 * type-ahead search. Key events sent to the popup go to the field. Once the field consumes an
 * event, the key chooses where the lookup starts and in which direction. A match moves the model's
 * caret, and a failed lookup turns the text red. dismiss takes the panel off the layer.
 */
package norterex;

import java.awt.Color;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Popup for search of next or previous occurrence.
 */
final class SearchPopup extends JPanel {

  private final Color errorColor = Color.RED;
  private final Color textColor = UIManager.getColor("ToolTip.foreground");

  private final JLayeredPane layeredPane;
  private final FilterTextField searchField;
  private final TypeAheadHandler searchModel;


  public SearchPopup(final TypeAheadHandler searchModel, final JLayeredPane layeredPane,
                     final String start, final int initial) {
    Checks.notNull(searchModel);
    Checks.notNull(layeredPane);

    this.searchModel = searchModel;
    this.layeredPane = layeredPane;
    this.searchField = new FilterTextField(searchModel);
    this.searchField.setText(start);

    // The popup adds itself to the layer, so callers must not add it again; dismiss undoes this.
    layeredPane.add(this, JLayeredPane.POPUP_LAYER);

    setBorder(UIManager.getBorder("ToolTip.border"));
    setOpaque(true);
    setBackground(UIManager.getColor("ToolTip.background"));

    FormLayout layout = new FormLayout(this);
    layout.getLeftGap();
    layout.add(new JLabel("Search For:"), 0, layout.getHeightGap());
    layout.getMinHeight();
    layout.add(this.searchField, 0, layout.getHeightGap());

    // first update to highlight invalid filter text
    highlight(searchModel.lookup(start, initial - 1, 1));
  }


  @Override
  public void processKeyEvent(final KeyEvent e) {

    // delegate to the search field while pretending to be the source
    Object source = e.getSource();
    // The source is swapped so the field handles the event as its own, and it is restored in
    // finally so later listeners still see the original.
    e.setSource(this.searchField);
    try {
      this.searchField.processKeyEvent(e);
    } finally {
      e.setSource(source);
    }

    // if consumed, update state
    if (!e.isConsumed()) {
      return;
    }

    // A null parent means dismiss has already taken the popup off the layer, so no search runs.
    if (getParent() == null) {
      return; // already "removed"
    }
    navigate(e.getKeyCode());
  }


  public void selectNext() {
    highlight(findMatch(this.searchModel.getCaretOffset() - 1, 1));
  }


  private void navigate(final int key) {

    int match;
    // Up searches backward and Down searches forward from the caret. Home searches forward from -1
    // and End backward from 0. Any other consumed key, such as a typed letter, searches forward
    // from one before the caret.
    if (key == KeyEvent.VK_UP) {
      match = findMatch(this.searchModel.getCaretOffset(), -1);
    } else if (key == KeyEvent.VK_DOWN) {
      match = findMatch(this.searchModel.getCaretOffset(), 1);
    } else if (key == KeyEvent.VK_HOME) {
      match = findMatch(-1, 1);
    } else if (key == KeyEvent.VK_END) {
      match = findMatch(0, -1);
    } else {
      match = findMatch(this.searchModel.getCaretOffset() - 1, 1);
    }
    highlight(match);
  }


  private int findMatch(final int current, final int dir) {

    // Anything below -1 is clamped to -1; a caret of 0 in the default branch gives -1, which is
    // kept.
    int pos = Math.max(current, -1);
    return this.searchModel.lookup(this.searchField.getText(), pos, dir);
  }


  private void highlight(final int match) {

    if (match < 0) {
      this.searchField.setForeground(this.errorColor);

    } else {
      this.searchField.setForeground(this.textColor);
      this.searchModel.setCaretOffset(match);
    }
    // Resizing to the preferred size after each update lets the popup follow the changing field
    // width.
    setSize(getPreferredSize());
    validate();
  }


  public void dismiss() {

    this.layeredPane.remove(this);
    this.layeredPane.validate();
    this.layeredPane.repaint();
  }
}
