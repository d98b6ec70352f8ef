package norterex;

/**
 * Settings factory that returns a new TableUiSettings on each create call.
 */
final class TableUiSettingsFactory implements PanelFactoryProvider {
    public PanelSettings create() {
        return new TableUiSettings();
    }
}
