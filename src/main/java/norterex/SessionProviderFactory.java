package norterex;

/**
 * Factory which creates default panel settings.
 */
final class SessionProviderFactory implements PanelFactoryProvider {
	public PanelSettings create() {
		// Every call returns a new settings object.
		return new DirectoryOpener();
	}
}
