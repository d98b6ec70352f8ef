/*
 * Returns a new WindowBounds as the settings provider on each call.
 */
package norterex;

final class SettingsProviderFactory implements PanelFactoryProvider {

    public PanelSettings createProvider() {
        return new WindowBounds();
    }
}
