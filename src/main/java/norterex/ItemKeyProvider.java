package norterex;

/**
 * Sort key that shows a file's formatted size and sorts on its raw size.
 */
final class ItemKeyProvider extends KeyProviderBase {
  public ItemKeyProvider() {
    super(UiTexts.getSortLabel());
  }

  protected String formatSize(FileInfo item) {
    return item.getFormattedSize();
  }

  protected long getSize(FileInfo item) {
    return item.getSize();
  }

  @Override
  protected String getName(Object item) {
    return formatSize((FileInfo) item);
  }

  @Override
  protected long getSortKey(Object item) {
    return getSize((FileInfo) item);
  }
}
