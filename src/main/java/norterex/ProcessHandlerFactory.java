package norterex;

/**
 * Supplies a new MergeSettings2 as the PanelSettings on each create call.
 */
final class ProcessHandlerFactory implements PanelFactoryProvider {

    public PanelSettings create() {
        return new MergeSettings2();
    }
}
