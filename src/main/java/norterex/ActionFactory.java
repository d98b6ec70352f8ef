/*
 * Supplies a new TablePanel as the PanelSettings each time create is called.
 */
package norterex;

final class ActionFactory implements PanelFactoryProvider {
    public PanelSettings create() {
        return new TablePanel();
    }
}
