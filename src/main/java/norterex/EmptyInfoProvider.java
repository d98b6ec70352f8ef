/*
 * Supplies panel settings from the empty project holder on each create call.
 */
package norterex;

final class EmptyInfoProvider implements PanelFactoryProvider {

    public PanelSettings create() {
        return ProjectHolder.empty();
    }
}
