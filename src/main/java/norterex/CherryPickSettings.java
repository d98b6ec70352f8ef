/*
 * Holds one branch string as its value and stores or reads it under the key "branch" through the
 * two settings visitor methods.
 */
package norterex;

public class CherryPickSettings implements ValueHolder, PanelSettings
{
	private String branch;

	public static SettingsMaps createSettings()
	{
		ClassRegistry result = new ClassRegistry();
		// Returns a new registry with this class registered under the name "CherryPickSettings"
		// together with a SettingsFactory.
		result.registerWithClass("CherryPickSettings", CherryPickSettings.class, new SettingsFactory());
		return result;
	}

	public String getValue()
	{
		return branch;
	}

	public void setValue(String branch)
	{
		this.branch = branch;
	}

	public void visit(SettingsStore store)
	{
		store.setString("branch", branch);
	}

	public void visit(SettingsReader store) throws ToolException
	{
		branch = store.getString("branch", branch);
	}
}
