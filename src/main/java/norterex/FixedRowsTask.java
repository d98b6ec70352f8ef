/*
 * A non-cancellable task whose panel shows a row buffer built from the row source, starting at
 * firstLine. execute loads the rows. count loads them again and returns the number loaded.
 */
package norterex;

import javax.swing.JComponent;

final class FixedRowsTask extends CheckedTask {
  private final RowBuffer rows;

  public FixedRowsTask(EventHandler2 callback, int firstLine) {
    super(callback);
    rows = RowBuffer.create(Sources.getRowSource(), 1, firstLine);
    setTitle(Sources.getRowTitle());
    setCancellable(false);
  }

  @Override
  protected JComponent createPanel() {
    FormBuilder builder;

    builder = new FormBuilder();
    builder.getHeightGap();
    builder.getMinHeight();
    builder.getBottomGap();
    builder.getLeftGap();
    builder.add(rows.getView(), 0, 0);

    return builder.getComponent();
  }

  @Override
  protected void execute() throws FormException {
    rows.loadRows();
  }

  // api

  public int count() {
    // Reloads the rows on every call. IllegalLineException must be unchecked for this method to
    // compile without a throws clause, so it carries the FormException to callers.
    try {
      return rows.loadRows();
    } catch (FormException e) {
      throw new IllegalLineException(e);
    }
  }

}
