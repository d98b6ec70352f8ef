/*
 * Factory that returns a new LicenseFormatter settings object on each create call.
 */
package norterex;

final class LicenseFormatterFactory implements PanelFactoryProvider {

    // PanelFactoryProvider interface
    @Override
    public PanelSettings create() {
        return new LicenseFormatter();
    }

}
