/*
 * A size column that formats and orders items by file size, casting each item to FileInfo. Items
 * of any other type throw ClassCastException.
 */
package norterex;

final class ItemKeyProvider extends LongValueColumn {
  public ItemKeyProvider() {
    super(UiMessages.getTableSizeTitle());
  }

  protected String formatSize(FileInfo item) {
    return item.getFormattedSize();
  }

  protected long getSize(FileInfo item) {
    return item.getSize();
  }

  @Override
  protected String formatNumericValue(Object item) {
    return formatSize((FileInfo) item);
  }

  @Override
  protected long getNumericValue(Object item) {
    return getSize((FileInfo) item);
  }
}
