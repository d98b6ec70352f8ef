/*
 * Static texts for the undo-last-commit action: title, description, errors, confirmation prompt
 * and button label. Only the title goes through localization; the other methods return fixed
 * English strings.
 */
package norterex;

import java.text.DateFormat;

public final class UndoLastCommitText {

	public static String getTitle() {
		return UiMessages.localize(getLabel());
	}

	public static String getDescription() {
		return "Undo the last commit by putting the committed file back to the " +
				"index.";
	}

	public static String getLabel() {
		return "Undo Last Commit";
	}

	public static String getCannotUndoError() {
		return "Can't undo the last commit.";
	}

	public static String getNoCommitError() {
		return "There is no commit to undo.";
	}

	public static String getConfirmMessage(boolean pushed) {
		// The prompt differs only in whether it mentions that the commit was already pushed.
		return pushed
				? "Are you sure to undo the last, already pushed commit?"
				: "Are you sure to undo the last local commit?";
	}

	/**
	 * Builds the confirmation body: a warning first when the commit was pushed, then the message,
	 * the author and the author date rendered with the given format, then a closing note. A null
	 * info or format fails when it is dereferenced.
	 */
	public static String getConfirmDetails(
			CommitInfo info, boolean pushed, DateFormat format) {
		StringBuilder b = new StringBuilder();
		if (pushed) {
			b.append("Undoing an already pushed commit might cause serious problems!\n\n");
		}

		b.append("Message: ");
		b.append(info.getShortMessage());
		b.append("\nAuthor: ");
		b.append(info.getAuthorName());
		b.append("\nDate: ");
		b.append(format.format(info.getAuthorDate()));
		b.append("\n\nThe committed files will be put back into the staged state.");

		return b.toString();
	}

	public static String getUndoButtonText() {
		return "Undo";
	}
}
