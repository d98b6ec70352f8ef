package norterex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * The text view of a document viewport. Refreshing it tells its refreshables on the event thread;
 * requests made before that notification has run are answered by it.
 */
public class Context3 extends JTextComponent {

  /**
   * The refreshables told on refresh, in the order they were added; the first repaints this view.
   */
  final List scrollPane = new ArrayList();

  /**
   * Set while a notification of the refreshables is queued.
   */
  boolean enabled;

  private final ColorScheme5 colorScheme;

  /**
   * The edit settings the editing actions of this view follow.
   */
  private final StatusFlags flags;

  /**
   * Undo and redo of the edits made in this view.
   */
  private final Status status;

  /**
   * The popup's edit entries, which apply actions chain to: all of them while the view takes
   * edits, only Copy while it is read-only.
   */
  private PopupContributor popupContributor = new PopupContributor() {
    public void contribute(MenuBuilder2 menu, int caret, int offset) {
      PopupContributor entries = isEditable() ? (PopupContributor) new TextMenuPopulator(Context3.this)
          : new SelectionMenuPopulator(Context3.this);
      entries.contribute(menu, caret, offset);
    }
  };

  public Context3(ColorScheme5 colorScheme, StatusFlags flags) {
    this.colorScheme = colorScheme;
    this.flags = flags;
    putClientProperty(StatusFlags.class, flags);
    // The scheme's getBackground is the text colour and getBorderColor the editable background.
    setForeground(colorScheme.getBackground());
    setBackground(colorScheme.getBorderColor());
    // The view starts with an empty document, so the undo history always has a document to
    // follow when the next one is set.
    setDocument(Document2.create());
    this.status = new Status(this);
    addListener(new RepaintTask(this));
  }

  public Document2 getDocument() {
    return (Document2) super.getDocument();
  }

  /**
   * The view takes edits while its document does: a plain document refuses them.
   */
  public void setDocument(javax.swing.text.Document document) {
    super.setDocument(document);
    setEditable(((Document2) document).isEditable());
  }

  public Status getStatus() {
    return status;
  }

  /**
   * The caret as column (x) and line (y), both from 0, or null when there is no caret.
   */
  public java.awt.Point getCaretPoint() {
    if (getCaret() == null)
      return null;
    int offset = getCaretPosition();
    javax.swing.text.Element root = getDocument().getDefaultRootElement();
    int line = root.getElementIndex(offset);
    return new java.awt.Point(offset - root.getElement(line).getStartOffset(), line);
  }

  /**
   * The caret's line counted from 1, or 1 when there is no caret.
   */
  public int getRows() {
    java.awt.Point caret = getCaretPoint();
    return caret != null ? caret.y + 1 : 1;
  }

  /**
   * Puts the caret at the start of the given line (from 0); a line past the end goes to the last.
   */
  public void selectRow(int line) {
    javax.swing.text.Element root = getDocument().getDefaultRootElement();
    int index = Math.max(0, Math.min(line, root.getElementCount() - 1));
    setCaretPosition(root.getElement(index).getStartOffset());
  }

  public LayoutMetrics getMetrics() {
    return new LayoutMetrics(this);
  }

  /**
   * Locator of the lines of this view, over the tabbed text view its UI built, if any.
   */
  public TextLineLocator getLocator() {
    javax.swing.text.View root = getUI().getRootView(this);
    javax.swing.text.View view = root.getViewCount() > 0 ? root.getView(0) : null;
    return new TextLineLocator(this, view instanceof TabbedTextView ? (TabbedTextView) view : null);
  }

  /**
   * The view the UI shows the text with; getLocator finds it under the root view. It draws with
   * the scheme's tab width, smoothing, text, whitespace and gutter colors and gutter painter.
   */
  public javax.swing.text.View createView(javax.swing.text.Element element) {
    TabbedTextView view = new TabbedTextView(element);
    view.configure(colorScheme.getBorderWidth(), colorScheme.getIconSet().isEnabled(), colorScheme.getBackground(),
        colorScheme.getForeground(), colorScheme.getDisabledColor(), colorScheme.getPainter());
    return view;
  }

  /**
   * The contributor that fills this view's popup menu, or null.
   */
  public PopupContributor getPopupContributor() {
    return popupContributor;
  }

  public void setPopupContributor(PopupContributor popupContributor) {
    this.popupContributor = popupContributor;
  }

  /**
   * A popup trigger shows the menu the popup contributor fills for the caret and the offset the
   * popup was opened at; without a contributor or entries no menu shows.
   */
  protected void processMouseEvent(java.awt.event.MouseEvent e) {
    super.processMouseEvent(e);
    if (popupContributor == null || !PopupUtil.isPopupTrigger(this, e)) {
      return;
    }
    MenuBuilder2 menu = new MenuBuilder2("popup", false);
    popupContributor.contribute(menu, getCaretPosition(), viewToModel(e.getPoint()));
    if (!menu.isEmpty()) {
      menu.getMenu().getPopupMenu().show(this, e.getX(), e.getY());
    }
  }

  /**
   * Installs the UI this view is drawn and edited with; until then it has none.
   */
  public void setup() {
    // The scheme's font settings: the family as text, the size as length.
    setFont(new java.awt.Font(colorScheme.getIconSet().getText(), java.awt.Font.PLAIN, colorScheme.getIconSet().getLength()));
    setUI(new TextAreaUI(this));
    // A new UI brings its own keymap, so the editing keys go on top of it again.
    TextEditorKeymap.install(this);
  }

  /**
   * A look and feel has no UI for this view; the one it has, if any, is installed anew.
   */
  public void updateUI() {
    reset();
  }

  /**
   * Drops the views and measures worked out so far by installing a fresh UI, so the lines are laid
   * out anew; a view without a UI is left as it is.
   */
  public void reset() {
    if (getUI() != null) {
      setup();
    }
  }

  public void addListener(Refreshable3 refreshable) {
    scrollPane.add(refreshable);
  }

  public void removeListener(Refreshable3 refreshable) {
    scrollPane.remove(refreshable);
  }

  /**
   * Whether a caret brought into view keeps a margin of text around it: only in the view that has
   * the focus, where the user moves the caret. A caret placed in another view by code that has
   * scrolled that view itself leaves its scroll position alone.
   */
  public boolean shouldPad() {
    return isFocusOwner();
  }

  /**
   * Queues one notification of the refreshables; the flag is cleared just before it runs, so a
   * refresh asked for while the refreshables are told queues the next one.
   */
  public void refresh() {
    if (enabled) {
      return;
    }
    enabled = true;
    SwingUtilities.invokeLater(new FlagResetTask(this));
    SwingUtilities.invokeLater(new ListenerNotifier(this));
  }
}
