package norterex;

/**
 * Factory that makes a new ActionCommand on every call.
 */
final class ActionElementFactory implements PanelFactoryProvider {

	public PanelSettings create() {
		return new ActionCommand();
	}
}
