/*
 * Keeps an ordered list of file comparators and picks the one to use for a file path. It writes
 * the list under "fileComparators" and reads it back, with a fallback to the older single
 * external-compare settings. `register` adds the names of the stored types to a serialization
 * registry.
 */
package norterex;

public class DefaultPanel implements PanelSettings {

  static protected void register(ClassRegistry registry) {
    registry.registerWithClass("FileComparator", AltPanel.class, new AltPanelFactory());
    registry.registerAll(CompareSettings3.createPersister());
    registry.register("FileCompareSettings", new DefaultPanelFactory());
  }

  private final ObservableList comparatorList = new ObservableList();
  private final AltPanel defaultComparator =
    new AltPanel();

  /**
   * On macOS an image-preview entry is added first, so it matches ".gif/.png/.jpg" before the
   * regular entry is tried. That entry opens the file with the "open" command and passes the file
   * placeholder as its parameter.
   */
  public DefaultPanel() {
    if (Platform2.isMacOs()) {
      AltPanel preview = new AltPanel();
      preview.setFilePattern("*.gif, *.png, *.jpg");
      preview.setTextCompare();
      preview.getExternalFileCompare().setCommand("open");
      preview.getExternalFileCompare().setParameters(AltPanel.fileOption.getPlaceholder());
      comparatorList.add(preview);
    }

    AltPanel regular = new AltPanel();
    comparatorList.add(regular);
  }

  ObservableList getComparatorList() {
    return comparatorList;
  }

  /**
   * Returns the first comparator in list order that matches the case-normalized path.
   * `defaultComparator` is returned when the list is empty or when no entry matches.
   */
  public AltPanel getComparatorFor(String filePath) {
    if (comparatorList.isEmpty()) {
      return defaultComparator;
    }

    String normalizedPath = PlatformStrings.normalizeCase(filePath);
    for (AltPanel comparator : (Iterable<AltPanel>) comparatorList) {
      if (comparator.matchesFile(normalizedPath)) {
        return comparator;
      }
    }
    return defaultComparator;
  }

  public void visit(SettingsStore store) throws ToolException {
    store.addList("fileComparators", comparatorList);
  }

  public void visit(SettingsReader reader) throws ToolException {
    // When the stored list is empty, the older keys are tried. The comparator built from them gets
    // `useExternalCompare` (default false) as its boolean and is added only if an
    // `externalFileCompare` value exists.
    reader.readCollection("fileComparators", comparatorList);

    // fall back to the single external compare setting
    if (comparatorList.isEmpty()) {
      boolean tryInternal = reader.getBoolean("useExternalCompare", false);
      FileStarter fileStarter = (FileStarter) reader.getValue("externalFileCompare", (PanelSettings) null);
      if (fileStarter != null) {
        comparatorList.add(AltPanel.create(fileStarter, tryInternal));
      }
    }
  }
}
