package norterex;

/**
 * Factory that makes a new LabelElement on every call.
 */
final class LabelElementFactory implements PanelFactoryProvider {

	public PanelSettings create() {
		return new LabelElement();
	}
}
