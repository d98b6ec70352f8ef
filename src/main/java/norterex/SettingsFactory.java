/*
 * Factory whose create returns a new CherryPickSettings instance on every call.
 */
package norterex;

final class SettingsFactory implements PanelFactoryProvider
{
	public PanelSettings create()
	{
		return new CherryPickSettings();
	}
}
