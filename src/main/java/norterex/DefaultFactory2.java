package norterex;

/**
 * Provider that returns a new DefaultPanelSettings on every call.
 */
final class DefaultFactory2 implements PanelFactoryProvider
{
	@Override
	public PanelSettings create()
	{
		return new DefaultPanelSettings();
	}
}
