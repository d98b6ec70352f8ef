/*
 * Factory that creates a new SeparatorItem each time create is called.
 */
package norterex;

final class SeparatorItemFactory implements PanelFactoryProvider {

	public PanelSettings create() {
		return new SeparatorItem();
	}
}
