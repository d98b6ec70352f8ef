package norterex;

/**
 * One visit overload writes the panel state to a store; the other restores it from a reader.
 */
public interface PanelSettings {

	/**
	 * Called to write the current panel state to the setting store
	 * <code>s</code>
	 */
	void visit(SettingsStore s) throws ToolException;

	/**
	 * Called to reset the panel to the state described by the settings in
	 * <code>s</code>
	 */
	void visit(SettingsReader s) throws ToolException;
}
