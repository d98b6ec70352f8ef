/*
 * Each create call returns a new Menu as panel settings.
 */
package norterex;

final class MenuNodeFactory implements PanelFactoryProvider {

	public PanelSettings create() {
		return new Menu();
	}
}
