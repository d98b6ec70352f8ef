/*
 * Returns a new DockingLayoutState as the default panel settings on every create call.
 */
package norterex;

final class DefaultSettingsFactory2 implements PanelFactoryProvider {

	public PanelSettings create() {
		return new DockingLayoutState();
	}

}
