/*
 * Provider whose create method returns a new GitContext instance each time it is called.
 */
package norterex;

final class DefaultViewFactory implements PanelFactoryProvider {
  public PanelSettings create() {
    return new GitContext();
  }
}
