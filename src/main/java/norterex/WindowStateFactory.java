/*
 * Factory that returns a new WindowState instance on each create call.
 */
package norterex;

final class WindowStateFactory implements PanelFactoryProvider {

    // PanelFactoryProvider interface
    @Override
    public PanelSettings create() {
        return new WindowState();
    }

}
