package norterex;

/**
 * A configuration setting that can be named.
 */
public interface NamedSetting extends PanelSettings
{
	/**
	 * Returns the name of this setting.
	 *
	 * @return the name
	 */
	public String getName3();

	/**
	 * Sets the name of this setting.
	 *
	 * @param name the name of this setting
	 */
	public void setName(String name);

	/**
	 * Returns the setting's descriptions.
	 */
	public String getDescription();
}
