package norterex;

final class DeleteOptionsFactory implements PanelFactoryProvider {

    // PanelFactoryProvider interface
    @Override
    public PanelSettings create() {
        // Creates new DeleteOptions on every call.
        return new DeleteOptions();
    }

}
