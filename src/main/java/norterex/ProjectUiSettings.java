/*
 * Persistent UI settings with two sub-settings created on first access. createRegistry registers
 * this class and the sub-settings' registries, so all three can be stored and read back.
 * visit(SettingsStore) writes the fields directly, which may be null if their getters were never
 * called.
 */
package norterex;

public final class ProjectUiSettings implements PanelSettings {
  private TablePanel fileTable;
  private FindSettings filterConfiguration;

  // factory methods

  public static SettingsMaps createRegistry() {
    ClassRegistry result;

    result = new ClassRegistry();
    result.registerWithClass("ProjectUiSettings", ProjectUiSettings.class,
                             new ProjectSettingsCreator());
    // The sub-settings registries are merged in so that both nested objects can be resolved when
    // reading.
    result.registerAll(TablePanel.createSettingsRegistry());
    result.registerAll(FindSettings.createSettings());

    return result;
  }

  // accessing

  public TablePanel getFileTable() {
    if (fileTable == null) {
      fileTable = new TablePanel();
    }

    // Creating on demand means a null read back from storage is replaced the next time the getter
    // is called.
    return fileTable;
  }

  public FindSettings getFilterConfiguration() {
    if (filterConfiguration == null) {
      filterConfiguration = new FindSettings();
    }

    return filterConfiguration;
  }

  // PanelSettings interface

  public void visit(SettingsStore writer) throws ToolException {
    writer.setValue("mainFrameFileTable", fileTable);
    writer.setValue("filterConfiguration", filterConfiguration);
  }

  public void visit(SettingsReader reader) throws ToolException {
    // The table passes null alongside its key, while the filter passes its current value; a
    // missing key can therefore leave fileTable null until getFileTable recreates it.
    fileTable = (TablePanel) reader.getValue("mainFrameFileTable", (PanelSettings) null);
    filterConfiguration = (FindSettings) reader.getValue("filterConfiguration", filterConfiguration);
  }

}
