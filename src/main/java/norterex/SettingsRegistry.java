package norterex;

/**
 * Maps settings objects to the class ids they are stored under, and creates a new object for a
 * stored id.
 */
public interface SettingsRegistry {

	/**
	 * Returns the id the object's class was registered under; throws if it has none.
	 */
	String getClassName(PanelSettings object) throws ToolException;

	/**
	 * Creates a new object for the id; throws if no creator is registered for it.
	 */
	PanelSettings create(String name) throws ToolException;

}
