/*
 * A label showing the last text in a sorted buffer of entries, or the default text when the buffer
 * is empty. addEntry stores an entry and triggers a delayed refresh, so several quick entries can
 * share one redraw; setEntryNow redraws at once. The buffer is guarded by this object's lock, and
 * the label is set outside the lock.
 */
package norterex;

import javax.swing.JComponent;
import javax.swing.JLabel;

final class StatusPanel
    implements EntryListener {

  private final SortedValueMap buffer = new SortedValueMap();

  private final JLabel label = new TruncatingLabel();

  private final String defaultText;

  private final DelayedAction refresher;

  public StatusPanel(String defaultText) {

    this.defaultText = Checks.notNull(defaultText);

    ToolBarBuilder.applyFont(this.label);
    // The label is refreshed before its preferred size is fixed, so the fixed size is taken with
    // the default text showing.
    refreshLabel();
    UiUtils.fixPreferredSize(this.label);

    // Created only after the first refresh, so the label shows the default text from the start.
    this.refresher = new ScheduledCallback(this, 100, false);
  }

  public JComponent getComponent() {
    return this.label;
  }

  public void addEntry(Comparable context, String text) {
    synchronized (this) {
      this.buffer.put(context, text);
    }
    this.refresher.trigger();
  }

  /**
   * Stores the text under the key, then refreshes the label at
   * once.
   */
  public void setEntryNow(Comparable context, String text) {
    synchronized (this) {
      this.buffer.put(context, text);
    }
    refreshLabel();
  }

  final void refreshLabel() {
    String text;
    synchronized (this) {
      // The last value in the buffer's order wins; an empty buffer yields null, and the default
      // text is shown instead.
      text = (String)this.buffer.getLastValue();
      text = text != null ? text : this.defaultText;
    }
    this.label.setText(text);
  }
}
