package norterex;

/**
 * Settings factory that returns a new ConflictColorSetting on each create call.
 */
final class ConflictColorSettingFactory implements PanelFactoryProvider {
    public PanelSettings create() {
        return new ConflictColorSetting();
    }
}
