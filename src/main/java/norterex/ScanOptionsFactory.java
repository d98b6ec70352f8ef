/*
 * Factory that returns a new ScanOptions instance on each create call.
 */
package norterex;

final class ScanOptionsFactory implements PanelFactoryProvider {

    // PanelFactoryProvider interface
    @Override
    public PanelSettings create() {
        return new ScanOptions();
    }

}
