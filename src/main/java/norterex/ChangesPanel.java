/*
 * Status toolbar with a message slot and two labels, total and max. attach wires a MergePanel
 * caret listener and a DualTreeModel selection handler to this panel, which update it through the
 * package-visible fields.
 */
package norterex;

import javax.swing.JComponent;

final class ChangesPanel implements MessageSink2 {

  public ChangesPanel() {
    ToolBarBuilder builder = new ToolBarBuilder();

    store = builder.addButton("");

    // The labels start with placeholder text built by the same formatters used later.
    totalField = builder.addLabel(formatRange(99999, 999));
    maxField = builder.addLabel(formatCount(9999));

    panel = builder.getComponent();
  }

  public void showMessage(String s) {
    // Must run on the event dispatch thread; every message is written under the one sortKey.
    EdtUtil.assertEdt();

    store.setEntryNow(sortKey, s);
  }

  public JComponent getPanel() {
    return panel;
  }

  public void attach(MergePanel table, DualTreeModel table2) {
    table.addCaretListener2(new CellSelectionListener(this));
    table2.addSelectionHandler(new SelectionHandler(this));
  }

  final String formatRange(int i, int j) {
    return i + ":" + j;
  }

  /**
   * Pluralizes for every count but 1: 1 gives "1 change", while 0 and 9999 give "0 changes" and
   * "9999 changes".
   */
  final String formatCount(int i) {
    StringBuilder builder = new StringBuilder(20);
    builder.append(i);
    builder.append(" change");
    if(i != 1) builder.append("s");

    return builder.toString();
  }

  private final EntryListener store;
  private final JComponent panel;
  final LabelSettable totalField;
  final LabelSettable maxField;
  private static final Comparable sortKey = new IntKey(1);
}
