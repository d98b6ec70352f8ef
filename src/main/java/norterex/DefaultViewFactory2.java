package norterex;

/**
 * Supplies a new FileType2 as the PanelSettings on each call to create.
 */
final class DefaultViewFactory2 implements PanelFactoryProvider {
	
	public PanelSettings create() {
		return new FileType2();
	}
}
