/*
 * Supplies the body and subject of an email about the commit selected in the owning
 * CommitInfoPanel: the body is the fixed text given at construction, and the subject is built from
 * the commit.
 */
package norterex;

class CheckoutAction extends OpenEmailClientAction {
	final String text;
	final CommitInfoPanel owner;

	CheckoutAction(CommitInfoPanel owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	@Override
	protected String buildLogMessage() {
		return this.text;
	}

	@Override
	protected String getSubject() {
		// There is no subject when nothing is selected or when the selection has no commit
		// details.
		if (this.owner.selectedCommit == null) {
			return null;
		} else {
			CommitDetails commit = this.owner.selectedCommit.getCommit();
			if (commit == null) {
				return null;
			} else {
				StringBuilder builder = new StringBuilder();
				builder.append("Commit ");
				// Gives a subject such as "Commit 1a2b3c4d5e: Fix parser", using the commit name
				// as cut by StringUtils.truncate with 10, before overwriteTail is applied with 76
				// and "...".
				builder.append(StringUtils.truncate(commit.getCommit().getName(), 10));
				builder.append(": ");
				builder.append(commit.getShortMessage());
				StringUtils.overwriteTail(builder, 76, "...");
				return builder.toString();
			}
		}
	}
}
