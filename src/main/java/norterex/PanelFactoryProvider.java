package norterex;

/**
 * Creates a new, empty settings object of one registered type, which is then filled from the
 * stored settings.
 */
public interface PanelFactoryProvider {

	PanelSettings create() throws ToolException;
}
