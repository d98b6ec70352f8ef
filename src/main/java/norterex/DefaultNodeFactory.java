/*
 * Panel factory whose create method returns a new PushSettings instance on every call.
 */
package norterex;

final class DefaultNodeFactory implements PanelFactoryProvider {

    public PanelSettings create() {
        return new PushSettings();
    }
}
