package norterex;

/**
 * Provides new {@link ProjectUiSettings}.
 */
final class ProjectSettingsCreator implements PanelFactoryProvider {
	/**
	 * Each call yields a fresh settings object.
	 */
	public PanelSettings create() {
		return new ProjectUiSettings();
	}
}
