package norterex;

/**
 * Provider that returns a new SettingsStore2 on every call.
 */
final class DefaultFactory2 implements PanelFactoryProvider
{
	@Override
	public PanelSettings create()
	{
		return new SettingsStore2();
	}
}
