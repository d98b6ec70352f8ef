package norterex;

/**
 * Factory that makes a new SeparatorItem on every call.
 */
final class SeparatorItemFactory implements PanelFactoryProvider {

	public MenuElement create() {
		return new SeparatorItem();
	}
}
