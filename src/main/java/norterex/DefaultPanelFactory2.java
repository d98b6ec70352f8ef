package norterex;

/**
 * Supplies a new FileStarter as the PanelSettings on each call to create.
 */
final class DefaultPanelFactory2 implements PanelFactoryProvider {

	public PanelSettings create() {
		return new FileStarter();
	}
}
