/*
 * Supplies the fixed display texts for the clean-up command. The localized name is the plain name
 * passed through UiMessages.appendEllipsis.
 */
package norterex;

public final class CleanUpStrings {
	public static String getLocalizedName() {
		return UiMessages.appendEllipsis( getName() );
	}

	public static String getDescription() {
		return "Perform housekeeping tasks for current repository.";
	}

	public static String getName() {
		return "Clean Up";
	}
}
