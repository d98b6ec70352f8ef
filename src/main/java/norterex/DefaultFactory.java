/*
 * Supplies new MergeSettings each time create is called.
 */
package norterex;

final class DefaultFactory
    implements PanelFactoryProvider {

  public PanelSettings create() {
    return new MergeSettings();
  }
}
