package norterex;

/**
 * Opens a specific project
 */
final class OpenProjectAction extends CommandAction {
	private final NamedSetting project;
	private final ProjectRegistry openState;

	/**
	 * Opens the project or switches to it if it is already open.
	 *
	 * @param setting a project (nonnull)
	 * @param openState (nonnull)
	 */
	OpenProjectAction(NamedSetting setting, ProjectRegistry openState) {
		// openState is not null-checked here, but the next line uses it at once.
		this.project = Checks.notNull(setting);
		this.openState = openState;
		// An open project gets a "-> " prefix, and its action switches to it rather than opening
		// it again.
		if (openState.isRegistered(setting)) {
			setName("-> " + setting.getName3());
			setDescription("Switch to the open project '" + setting.getName3() + "'.");
		} else {
			setName(setting.getName3());
			setDescription("Open the project '" + setting.getName3() + "' (" + setting.getDescription() + ").");
		}
	}

	@Override
	public void perform() {
		// Registering handles both cases: opening the project or switching to it.
		openState.register(project);
	}
}
