package norterex;

/**
 * Factory that makes a new SubMenuItem on every call.
 */
final class GroupElementFactory implements PanelFactoryProvider {

	public PanelSettings create() {
		return new SubMenuItem();
	}
}
