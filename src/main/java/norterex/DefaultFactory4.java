/*
 * Returns a new CommitSettings instance on every create call.
 */
package norterex;

final class DefaultFactory4 implements PanelFactoryProvider {

  public PanelSettings create() {
    return new CommitSettings();
  }
}
