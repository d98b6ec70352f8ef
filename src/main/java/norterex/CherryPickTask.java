/*
 * Applies the given commits one at a time through the context's writer and builds a combined
 * commit message, storing it in the commit settings as it goes. Afterwards the source location is
 * visited at infinite depth, including after an early stop on conflicts.
 */
package norterex;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

final class CherryPickTask extends AbstractOperationSet {
    private final List commitIds;
    private final CommitSettings messageSource;

    public CherryPickTask(Set items, List commitIds,
                          CommitSettings messageSource) {
        super(items);

        this.commitIds = commitIds;
        this.messageSource = messageSource;
    }

    @Override
    protected void processCommit(RepositoryLocation source,
                                 RepositoryContext3 context, MessageSink messageSink,
                                 Visitor visitor, Request request, Monitor monitor)
            throws ProgramException {
        logger.info("Checkout " + source + " (commitIds=" + this.commitIds +
                ")");

        ActionExecutor executor = context.getWriter();
        StringBuffer sb = new StringBuffer();

        String message = this.messageSource.getPendingCommitMessage();
        // An existing pending message is kept as a prefix only if it already ends with a
        // cherry-pick trailer; the added newline keeps the next trailer on its own line.
        if (hasCherryPickMessage(message)) {
            sb.append(message);
            if (!message.endsWith("\n"))
               sb.append("\n");
        }

        GitRepository repository = context.getIndexStore();
        for (Iterator j = this.commitIds.iterator(); j.hasNext();) {
            ObjectIdKey commitId = (ObjectIdKey) j.next();

            executor.execute(commitId, messageSink);

            // Conflicts are checked only while more commits remain; on a conflict the loop stops
            // after executing this commit but before its trailer line is added.
            if (j.hasNext()) {
                if (repository.getIndex().hasConflicts()) {
                    messageSink.error("error:" +
                            "Cherry picking cancelled due to conflicts.");
                    break;
                }
            }

            String commitMessage =
                    repository.getCommitInfo(commitId).getMessage();
            if (commitMessage.endsWith("\n"))
                commitMessage = commitMessage.substring(0, commitMessage.length() - 1);
            sb.append(commitMessage + " (cherry picking from commit " +
                    commitId.getName() + ")\n");
            // The message is rewritten after each commit, so an early stop still keeps the lines
            // added so far.
            this.messageSource.setPendingCommitMessage(sb.toString().trim());
        }

        visitor.visit(source, Depth.INFINITY);
    }

    /**
     * For "Fix (cherry picking from commit 1a2b)" the phrase is preceded by '(', the text ends
     * with ')', and commit is " 1a2b"; removing letters and digits and then trimming leaves
     * nothing, so the result is true.
     */
    private static boolean hasCherryPickMessage(String message) {
        if (message == null)
            return false;

        int idx = message.lastIndexOf("cherry picking from commit");
        if (idx == -1 || idx == 0)
            return false;
        if (message.charAt(idx - 1) != '(')
            return false;

        if (!message.endsWith(")"))
            return false;

        String commitAndClose = message.substring(idx + "cherry picking from commit".length());
        String commit = commitAndClose.substring(0, commitAndClose.length() - 1);

        // the commit part may only contain alphanumeric characters
        String rest = commit.replaceAll("[0-9a-zA-Z]*", "").trim();

        return rest.length() == 0;
    }
}
