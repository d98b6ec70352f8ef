/*
 * Supplies a new WindowBounds object as the panel settings on every call to create.
 */
package norterex;

final class SettingsProviderFactory implements PanelFactoryProvider {

    public PanelSettings create() {
        return new WindowBounds();
    }
}
