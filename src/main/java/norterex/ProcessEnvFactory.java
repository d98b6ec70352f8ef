package norterex;

/**
 * Settings factory that returns a new ProcessEnv on each create call.
 */
final class ProcessEnvFactory implements PanelFactoryProvider {
    public PanelSettings create() {
        return new ProcessEnv();
    }
}
