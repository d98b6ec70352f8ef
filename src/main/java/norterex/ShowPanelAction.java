package norterex;

class ShowPanelAction extends CommandAction
{
	final ColorSettingsPanel target;

	ShowPanelAction(ColorSettingsPanel target)
	{
		super();
		this.target = target;
	}

	@Override
	public void perform()
	{
		// Loads a freshly constructed ConflictColorSetting into the panel, replacing its current values.
		target.loadFrom(new ConflictColorSetting());
	}
}
