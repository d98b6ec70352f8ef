package norterex;

/**
 * Settings holding one flag, which check() reports.
 */
public final class CompareSettings extends DefaultPanel implements Condition {

  public static SettingsMaps createDescriptor() {
    final ClassRegistry classRegistry = new ClassRegistry();
    classRegistry.registerWithClass("CompareSettings", CompareSettings.class, new SettingsFactory());
    registerDefaults(classRegistry);
    return classRegistry;
  }

  public boolean check() {
    return compareWithWorkingTree;
  }

  public void setCompareWithWorkingTree(boolean compareWithWorkingTree) {
    this.compareWithWorkingTree = compareWithWorkingTree;
  }

  @Override
  public void writeSettings(SettingsStore store)
      throws ToolException {
    super.writeSettings(store);
    store.setBoolean("compareWithWorkingTree", compareWithWorkingTree);
  }

  @Override
  public void readSettings(SettingsReader reader)
      throws ToolException {
    super.readSettings(reader);
    // The current value is the default when the key is absent, so older stored settings keep the
    // field's default of false.
    compareWithWorkingTree = reader.getBoolean("compareWithWorkingTree", compareWithWorkingTree);
  }

  private boolean compareWithWorkingTree;

}
