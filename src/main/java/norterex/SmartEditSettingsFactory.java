package norterex;

/**
 * Settings factory that returns a new SmartEditSettings on each create call.
 */
final class SmartEditSettingsFactory implements PanelFactoryProvider {
    public PanelSettings create() {
        return new SmartEditSettings();
    }
}
