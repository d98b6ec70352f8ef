package norterex;

/**
 * Settings factory that returns a new TextSettings on each create call.
 */
final class TextSettingsFactory implements PanelFactoryProvider {
    public PanelSettings create() {
        return new TextSettings();
    }
}
