package norterex;

/**
 * Factory that makes a new ActionElement on every call.
 */
final class ActionElementFactory implements PanelFactoryProvider {

	public MenuElement create() {
		return new ActionElement();
	}
}
