package norterex;

/**
 * Factory that makes a new LabelElement on every call.
 */
final class LabelElementFactory implements PanelFactoryProvider {

	public MenuElement create() {
		return new LabelElement();
	}
}
