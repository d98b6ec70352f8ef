/*
 * Panel factory that returns a new DeleteOptions as the panel settings on every create call.
 */
package norterex;

final class PaFactory implements PanelFactoryProvider {
  public PanelSettings create() {
    return new DeleteOptions();
  }
}
