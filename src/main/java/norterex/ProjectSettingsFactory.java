package norterex;

/**
 * Provides new {@link ProjectSettings}.
 */
final class ProjectSettingsFactory implements PanelFactoryProvider {
	/**
	 * Each call yields a fresh settings object.
	 */
	public PanelSettings create() {
		return new ProjectSettings();
	}
}
