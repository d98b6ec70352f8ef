/*
 * A settings panel holding one compareWithWorkingTree flag that also serves as a condition, with
 * check returning the flag. The flag is saved and loaded under the key "compareWithWorkingTree"
 * after the superclass has handled its own values.
 */
package norterex;

public final class CompareSettings extends DefaultPanel implements Condition {

  public static SettingsMaps createDescriptor() {
    final ClassRegistry classRegistry = new ClassRegistry();
    classRegistry.registerWithClass("CompareSettings", CompareSettings.class, new CompareSettingsProvider());
    register(classRegistry);
    return classRegistry;
  }

  public boolean check() {
    return compareWithWorkingTree;
  }

  public void setCompareWithWorkingTree(boolean compareWithWorkingTree) {
    this.compareWithWorkingTree = compareWithWorkingTree;
  }

  @Override
  public void visit(SettingsStore store)
      throws ToolException {
    super.visit(store);
    store.setBoolean("compareWithWorkingTree", compareWithWorkingTree);
  }

  @Override
  public void visit(SettingsReader reader)
      throws ToolException {
    super.visit(reader);
    // When the key is absent, the current value is kept as the default.
    compareWithWorkingTree = reader.getBoolean("compareWithWorkingTree", compareWithWorkingTree);
  }

  private boolean compareWithWorkingTree;

}
