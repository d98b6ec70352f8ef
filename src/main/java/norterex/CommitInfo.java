/*
 * Holds one commit's ids, author and committer identities, message and parent list, and derives a
 * one-line summary and a composite key from them. The summary length limit is read once at class
 * load from a system property, with a default of 100. A value that cannot be parsed is logged, and
 * the default is kept.
 */
package norterex;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.jgit.lib.PersonIdent;

public final class CommitInfo {
	private static final TraceLogger log = ServiceLocator.find("norterex.log.commitInfo");
	/**
	 * Maximum length of the short message, counting the three-character ellipsis.
	 */
	private static final int shortLimit;

	static {
		final String shortLimitName = "norterex.log.commitMessage.shortLimit";

		int limit = 100;

		final String shortLength = System.getProperty(shortLimitName);

		if (shortLength != null) {
			try {
				// For example, a property value of "80" sets the limit to 80, while "abc" logs a
				// warning and leaves it at 100.
				limit = Integer.parseInt(shortLength);
			} catch (NumberFormatException e) {
				log.warn("Could not parse " + shortLength);
			}
		}

		shortLimit = limit;
	}

	private final ObjectIdKey commitIdValue;
	private final ObjectIdKey treeIdValue;
	private final PersonIdent authorIdent;
	private final PersonIdent committerIdent;
	private final String message;
	private final List parents;

	public CommitInfo(ObjectIdKey commitId,
	                  ObjectIdKey treeId,
	                  PersonIdent authorIdent,
	                  PersonIdent committerIdent,
	                  String message,
	                  List parents) {
		this.commitIdValue = Checks.notNull(commitId);
		this.treeIdValue = Checks.notNull(treeId);
		this.authorIdent = Checks.notNull(authorIdent);
		this.committerIdent = Checks.notNull(committerIdent);
		this.message = Checks.notNull(message);
		// Every argument is rejected if null, and the parent list is exposed only through a
		// read-only view.
		this.parents = Collections.unmodifiableList((List)Checks.notNull(parents));
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();

		builder.append("CgCommitInfo");

		builder.append("[parents=").append(parents);
		builder.append(", commitMessage='").append(message).append('\'');
		builder.append(", committer=").append(committerIdent);
		builder.append(", author=").append(authorIdent);
		builder.append(", treeId=").append(treeIdValue);
		builder.append(", commitId=").append(commitIdValue);
		builder.append(']');

		return builder.toString();
	}

	public ObjectIdKey getCommitId() {
		return commitIdValue;
	}

	public ObjectIdKey getTreeId() {
		return treeIdValue;
	}

	public String getAuthorName() {
		return (authorIdent != null) ? authorIdent.getName() : null;
	}

	public String getAuthorEmail() {
		return (authorIdent != null) ? authorIdent.getEmailAddress() : null;
	}

	public Date getAuthorDate() {
		return (authorIdent != null) ? authorIdent.getWhen() : null;
	}

	public String getCommitterName() {
		return (committerIdent != null) ? committerIdent.getName() : null;
	}

	public String getCommitterEmail() {
		return (committerIdent != null) ? committerIdent.getEmailAddress() : null;
	}

	public Date getCommitterDate() {
		return (committerIdent != null) ? committerIdent.getWhen() : null;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Returns the first non-blank line of the message, cut down to shortLimit characters.
	 */
	public String getShortMessage() {
		return CommitInfo.shorten(message);
	}

	public List getParents() {
		return parents;
	}

	/**
	 * Joins six fields with NUL characters. Two keys are equal only when the message, commit id
	 * name and author and committer names and emails all match. Dates, tree id and parents play no
	 * part in the key.
	 */
	public String getKey() {
		final StringBuilder builder = new StringBuilder();

		builder.append(message).append('\000');
		builder.append(commitIdValue.getName()).append('\000');
		builder.append(getAuthorName()).append('\000');
		builder.append(getAuthorEmail()).append('\000');
		builder.append(getCommitterName()).append('\000');
		builder.append(getCommitterEmail());

		return builder.toString();
	}

	private static String shorten(String text) {
		// Tabs also act as delimiters, so a first line "a\tb" yields "a". With a limit of 100, a
		// 150-character line becomes its first 97 characters plus "...", which is 100 characters
		// in total.
		final StringTokenizer lineTokenizer = new StringTokenizer(text, "\n\r\t");

		while (lineTokenizer.hasMoreTokens()) {
			final String line = lineTokenizer.nextToken();

			if (StringUtils.isBlank(line)) {
				continue;
			}

			return (line.length() > shortLimit)
			       ? line.substring(0, shortLimit - 3) + "..."
			       : line;
		}

		// Reached when the message is empty or every line in it is blank.
		return "";
	}
}
