/*
 * Supplies panel settings built by SortedProjects on each create call.
 */
package norterex;

final class SortedInfoProvider implements PanelFactoryProvider {

    public PanelSettings create() {
        return SortedProjects.create();
    }
}
