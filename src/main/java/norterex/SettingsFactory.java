package norterex;

final class SettingsFactory implements PanelFactoryProvider
{
	public PanelSettings createSettings()
	{
		// Each call returns a new settings instance.
		return new CherryPickSettings();
	}
}
