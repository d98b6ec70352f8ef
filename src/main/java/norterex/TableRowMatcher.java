/*
 * Base class for filtering the rows of an AutoscrollTable by text. Subclasses turn a row into
 * text, and the filter string becomes a case-insensitive glob matcher.
 */
package norterex;

public abstract class TableRowMatcher {
  private final TableDataModel model;

  protected abstract String toText(Object row);

  public TableRowMatcher(AutoscrollTable table) {
    Checks.notNull(table);
    // The table's model must be a TableDataModel; other models fail with ClassCastException.
    model = (TableDataModel) table.getModel();
  }

  public int getRowCount() {
    return model.getRowCount();
  }

  protected Locator createMatcherFactory() {
    return CaseInsensitiveWrapper.wrapIfNeeded(true, GlobPatternFactory.INSTANCE);
  }

  public StringMatcher createFilter(String filter) {
    return createMatcherFactory().lookup(filter);
  }

  /**
   * A null row, or a row whose text is null, never matches.
   */
  public boolean matchesRow(StringMatcher filter, int i) {
    Object row = model.getRowValue(i);
    if (row == null) {
      return false;
    }

    String text = toText(row);
    if (text == null) {
      return false;
    }

    return filter.matches(text);
  }
}
