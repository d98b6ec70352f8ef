package norterex;

final class EncodingSettingsFactory implements PanelFactoryProvider {

    // PanelFactoryProvider interface
    @Override
    public PanelSettings create() {
        // Creates new EncodingSettings on every call.
        return new EncodingSettings();
    }

}
