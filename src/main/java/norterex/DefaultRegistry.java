/*
 * Builds a fresh ClassRegistry, returned as SettingsMaps, with one factory each under the keys
 * "Editor" and "FileStarter"; the class has no instances.
 */
package norterex;

public final class DefaultRegistry {

  public static SettingsMaps createRegistry() {
    ClassRegistry registry = new ClassRegistry();
    registry.registerWithClass("Editor", FileType2.class, new DefaultViewFactory2());
    registry.registerWithClass("FileStarter", FileStarter.class, new DefaultPanelFactory2());

    return registry;
  }

  private DefaultRegistry() {}
}
