/*
 * Status-bar panel built by ToolBarBuilder, holding an entry field and two labels. attach hands
 * this panel to new listeners on a change table and on a graphics component.
 */
package norterex;

import javax.swing.JComponent;

final class ChangesPanel implements MessageSink2 {

  public ChangesPanel() {
    ToolBarBuilder builder = new ToolBarBuilder();

    store = builder.addEntryField(EntryOrder.getDefault());

    // The labels are created with large sample texts, "99999:999" and "9999 changes".
    totalField = builder.addLabel(formatRange(99999, 999));
    maxField = builder.addLabel(formatCount(9999));

    panel = builder.getComponent();
  }

  public void showMessage(String s) {
    // Must be called on the event dispatch thread.
    EdtUtil.assertEdt();

    store.removeEntry(sortKey, s);
  }

  public JComponent getPanel() {
    return panel;
  }

  public void attach(ChangeTable table, RestorableGraphics2D table2) {
    table.addCellSelectionListener(new CellSelectionListener(this));
    table2.addSelectionHandler(new SelectionHandler(this));
  }

  private String formatRange(int i, int j) {
    return i + ":" + j;
  }

  final String formatCount(int i) {
    StringBuilder builder = new StringBuilder(20);
    builder.append(i);
    builder.append(" change");
    // Plural unless the count is exactly one: 0 gives "0 changes" and 1 gives "1 change".
    if(i != 1) builder.append("s");

    return builder.toString();
  }

  private final EntryListener store;
  private final JComponent panel;
  final LabelSettable totalField;
  final LabelSettable maxField;
  private static final Comparable sortKey = new EntryKey(1);
}
