/*
 * Matches table rows by the name of each entry ref's selection model; untyped rows are cast to
 * RefEntry.
 */
package norterex;

final class LocalBranchNameKey extends TableRowMatcher {
  LocalBranchNameKey(AutoscrollTable table) {
    super(table);
  }

  protected String toText(RefEntry row) {
    return row.getRef().getSelectionModel().getName();
  }

  @Override
  protected String toText(Object row)
  {
    return toText((RefEntry)row);
  }
}
