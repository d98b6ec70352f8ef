/*
 * Provider whose create call returns a new KeyStrokeBinding each time.
 */
package norterex;

final class NodeModelFactory implements PanelFactoryProvider {

    public PanelSettings create() {
        return new KeyStrokeBinding();
    }

}
