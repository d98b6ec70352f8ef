/*
 * Supplies the fixed user-facing strings for the check-out command: a name, a description, an
 * action label, and a title built from the name.
 */
package norterex;

public final class CheckOutTexts {

	public static String getCheckOutTitle() {
		// The title is NAME run through UiMessages.appendEllipsis, so changing NAME changes both
		// the name and the title.
		return UiMessages.appendEllipsis(getCheckOutName());
	}

	public static String getCheckOutName() {
		return NAME;
	}

	public static String getCheckOutDescription() {
		return DESCRIPTION;
	}

	public static String getCheckOutAction() {
		return ACTION;
	}

	private static final String NAME = "Check Out";
	private static final String DESCRIPTION = "Check out previous commit/tag/branch.";
	private static final String ACTION = "Check Out";
}
