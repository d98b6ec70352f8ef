package norterex;

final class RepoConverterFactory implements PanelFactoryProvider {

    // PanelFactoryProvider interface
    @Override
    public PanelSettings create() {
        // Creates new RepoConverter on every call.
        return new RepoConverter();
    }

}
