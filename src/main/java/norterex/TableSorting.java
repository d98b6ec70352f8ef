/*
 * A table's sort setting, a column id plus a reverse flag, which it writes to and reads from
 * settings under the keys id and reverse.
 */
package norterex;

final class TableSorting implements PanelSettings {

  public TableSorting(String id, boolean reverse) {
    Checks.notNull(id);

    this.id = id;
    this.reverse = reverse;
  }

  /**
   * Leaves id null until visit(SettingsReader) fills it.
   */
  public TableSorting() {
  }

  public String getId() {
    return id;
  }

  public boolean isReverse() {
    return reverse;
  }

  public void visit(SettingsStore store) {
    store.setString("id", id);
    store.setBoolean("reverse", reverse);
  }

  public void visit(SettingsReader r) throws ToolException {
    id = r.getString("id", (String)null);
    Boolean b = r.getBoxedBoolean("reverse", (Boolean)null);
    // Both keys must be present, or a MissingKeyException is thrown. id has already been
    // overwritten by then.
    if(id == null || b == null) {
      throw new MissingKeyException("Invalid table sorting");
    }
    reverse = b.booleanValue();
  }

  private String id;
  private boolean reverse;
}
