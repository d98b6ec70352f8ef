package norterex;

final class SortedInfoProvider implements PanelFactoryProvider {

    public PanelSettings getInfo() {
        // Creates a new value on every call, and nothing is cached here.
        return SortedProjects.create();
    }
}
