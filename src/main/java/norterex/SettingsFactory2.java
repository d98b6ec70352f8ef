package norterex;

/**
 * Supplies a new ConflictSolverSettings as the PanelSettings on each create call.
 */
final class SettingsFactory2 implements PanelFactoryProvider {

    public PanelSettings create() {
        return new ConflictSolverSettings();
    }
}
