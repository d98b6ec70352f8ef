/*
 * Stores merge-view settings: a compare-with-base flag, true by default, and a nested
 * CompareSettings3 created on first use. The PanelSettings queries all forward to the nested
 * settings, and the two visit methods write and read both parts under the keys "compareSettings"
 * and "compareWithBase".
 */
package norterex;

public final class MergeSettings implements PanelSettings, Dismissible {
  public static CachedLoader newSerializer(MergeSettings settings) {
    // Each call builds a fresh registry holding the CompareSettings3 persister and MergeSettings
    // under its own name.
    return new CachedLoader(settings, buildSettingsStore());
  }

  public static SettingsMaps buildSettingsStore() {
    ClassRegistry registry = new ClassRegistry();
    registry.registerAll(CompareSettings3.createPersister());
    registry.registerWithClass("MergeSettings", MergeSettings.class, new DefaultFactory());
    return registry;
  }

  private final ObservableFlag compareWithBase = new ObservableFlag(true);
  private CompareSettings3 settings;

  @Override
public boolean isModified() {
    return this.getSettingsOrCreate().isModified();
  }

  @Override
public boolean isValid() {
    return this.getSettingsOrCreate().isValid();
  }

  @Override
public NameStyle getSelection() {
    return this.getSettingsOrCreate().getSelection();
  }

  @Override
public boolean isEmpty() {
    return this.getSettingsOrCreate().isEmpty();
  }

  public boolean isBaseCompare() {
    return this.compareWithBase.getValue();
  }

  /**
   * The compare-with-base flag, as the three-way views read it.
   */
  public boolean isDismissed() {
    return isBaseCompare();
  }

  public CompareSettings3 getSettingsOrCreate() {
    // Created lazily so the delegating queries and the writer never see a null settings object.
    if (this.settings == null) {
      this.settings = new CompareSettings3();
    }

    return this.settings;
  }

  public void setCompareWithBase(boolean compareWithBase) {
    this.compareWithBase.setValue(compareWithBase);
  }

  @Override
public void visit(SettingsStore store) throws ToolException {
    store.setValue("compareSettings", this.getSettingsOrCreate());
    store.setBoolean("compareWithBase", this.compareWithBase.getValue());
  }

  @Override
public void visit(SettingsReader reader) throws ToolException {
    this.settings = (CompareSettings3)reader.getValue("compareSettings", (PanelSettings)null);
    // A missing flag keeps the current value, which is true on a new instance.
    this.setCompareWithBase(reader.getBoolean("compareWithBase", this.compareWithBase.getValue()));
    // If no nested value was stored, a fresh CompareSettings3 visits the same reader, so its
    // fields are looked up at this level.
    if (this.settings == null) {
      this.settings = new CompareSettings3();
      this.settings.visit(reader);
    }
  }
}
