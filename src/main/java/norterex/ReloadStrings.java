package norterex;

/**
 * ReloadStrings contains the texts of the reload command.
 *
 */
public final class ReloadStrings {

	/**
	 * Both labels return the same text.
	 */
	public static String getShortLabel() {
		return "Reload";
	}

	public static String getLabel() {
		return "Reload";
	}

	public static String getDescription() {
		return "Reload content from file system and recompare.";
	}
}
