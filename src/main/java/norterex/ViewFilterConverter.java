package norterex;

/**
 * Creates a new ViewOptions object as the panel settings on each call.
 */
final class ViewFilterConverter implements PanelFactoryProvider {
	public PanelSettings create() {
		return new ViewOptions();
	}
}
