/*
 * Panel factory that returns a new RepoConverter as the panel settings on every create call.
 */
package norterex;

final class NpFactory implements PanelFactoryProvider {
  public PanelSettings create() {
    return new RepoConverter();
  }
}
