/*
 * Builds a toolbar component with one text entry for messages and a range-key holder whose handler
 * follows the caret of a diff panel's view once install is called.
 */
package norterex;

import javax.swing.JComponent;

final class FilterPanel implements MessageSink2 {

  private static final Comparable DEFAULT_ORDER = new IntKey(1);

  private final EntryListener textModel;
  private final RangeKeyHolder panelModel;
  private final JComponent component;

  public FilterPanel() {
    ToolBarBuilder itemBuilder = new ToolBarBuilder();
    textModel = itemBuilder.addButton("");
    panelModel = new RangeKeyHolder(itemBuilder);
    component = itemBuilder.getComponent();
  }

  public void showMessage(String message) {
    EdtUtil.assertEdt();

    // Must run on the event dispatch thread; every message is set under the same fixed
    // DEFAULT_ORDER key.
    textModel.setEntryNow(DEFAULT_ORDER, message);
  }

  public JComponent getComponent() {
    return component;
  }

  public void install(DiffPanel host) {
    host.getView().installCaretListener(panelModel.createHandler());
  }
}
