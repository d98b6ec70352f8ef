/*
 * Shared ActionId constants for main-menu commands, each built once from its string key with
 * ActionId.of, so every caller refers to the same identifier object.
 */
package norterex;

public final class MainMenuCommands {

	public static final ActionId exitCommand = ActionId.of("exit");
	public static final ActionId newProjectWindowCommand = ActionId.of("newProjectWindow");
	public static final ActionId preferencesCommand = ActionId.of("preferences");
	public static final ActionId aboutCommand = ActionId.of("about");
	public static final ActionId checkForNewVersionCommand = ActionId.of("checkForNewVersion");
	public static final ActionId contactSupportCommand = ActionId.of("contactSupport");
	public static final ActionId mailingListCommand = ActionId.of("mailingList");
	public static final ActionId registerCommand = ActionId.of("register");
}
