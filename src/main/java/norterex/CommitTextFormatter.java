/*
 * Column formatter for the commit message column. toText casts each value to CommitInfo, so other
 * types raise ClassCastException.
 */
package norterex;

/**
 * Formats a commit as its short message.
 */
public final class CommitTextFormatter extends CompareOperation {

    public CommitTextFormatter() {
        super(CommitColumnNames.message());
    }

    protected String formatCommit(CommitInfo commit) {
        return commit.getShortMessage();
    }

    @Override
    protected String toText(Object commit) {
        return formatCommit((CommitInfo) commit);
    }
}
