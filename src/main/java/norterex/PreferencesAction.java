package norterex;

/**
 * Action of the system tray menu that opens the About dialog through the application's opener,
 * which keeps a second dialog from opening while one is showing.
 */
public final class PreferencesAction extends CommandAction {
	private final AboutDialogOpener opener;
	private final ParentWindow context;

	/**
	 * Name and description are the fixed About texts.
	 */
	public static CommandAction create(AboutDialogOpener opener, ParentWindow context) {
		PreferencesAction result = new PreferencesAction(opener, context);
		result.setName(AboutStrings.getTitle());
		result.setDescription(AboutStrings.getDescription());
		return result;
	}

	private PreferencesAction(AboutDialogOpener opener, ParentWindow context) {
		this.opener = Checks.notNull(opener);
		this.context = Checks.notNull(context);
	}

	public void perform() {
		opener.run(context);
	}
}
