/*
 * Factory that returns a new ApplyOptions settings object on each create call.
 */
package norterex;

final class ApplyOptionsFactory implements PanelFactoryProvider {

    // PanelFactoryProvider interface
    @Override
    public PanelSettings create() {
        return new ApplyOptions();
    }

}
