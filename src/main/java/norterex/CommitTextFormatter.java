package norterex;

/**
 * Formats a commit as its short message.
 */
public final class CommitTextFormatter extends CompareOperation {

    public CommitTextFormatter() {
        super(CommitColumnNames.defaults());
    }

    /**
     * Uses only the short message, so multi-line commit messages show as a single line.
     */
    protected String formatCommit(CommitInfo commit) {
        return commit.getShortMessage();
    }

    @Override
    protected String format(Object commit) {
        return formatCommit((CommitInfo) commit);
    }
}
