/*
 * Supplies a new UpdateAutoCheckSettings object on each create call.
 */
package norterex;

final class DefaultSettingsFactory implements PanelFactoryProvider {

	public PanelSettings create() {
		return new UpdateAutoCheckSettings();
	}
}
