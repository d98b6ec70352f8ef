package norterex;

/**
 * Provides new {@link FindSettings}.
 */
final class FindSettingsFactory implements PanelFactoryProvider {
	/**
	 * Each call yields a fresh settings object.
	 */
	public PanelSettings create() {
		return new FindSettings();
	}
}
