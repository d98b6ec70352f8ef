package norterex;

/**
 * Factory that makes a new GroupElement on every call.
 */
final class GroupElementFactory implements PanelFactoryProvider {

	public MenuElement create() {
		return new GroupElement();
	}
}
