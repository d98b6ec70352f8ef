/*
 * Factory whose createProvider returns a new ScanOptions settings object on each call.
 */
package norterex;

final class ScanOptionsFactory implements PanelFactoryProvider {

    // PanelFactoryProvider interface
    @Override
    public PanelSettings createProvider() {
        return new ScanOptions();
    }

}
