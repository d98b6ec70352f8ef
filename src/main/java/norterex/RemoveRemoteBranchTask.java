/*
 * Removes one branch from a remote by running the context's history operation on that remote, with
 * a single option naming the branch. The constructor splits the remote-tracking ref into the
 * remote's prefix and the branch name.
 */
package norterex;

import java.util.Arrays;
import java.util.Set;

final class RemoveRemoteBranchTask
    extends AbstractOperationSet {

    // members

    private final Named remote;
    private final String branchName;

    // ctor

    public RemoveRemoteBranchTask(
        Set informables,
        Named remote,
        String ref) {
        super(informables);
        String prefix = "refs/remotes/" + remote.getName() + "/";
        // The check fails unless ref lies under this remote: for remote "origin",
        // "refs/remotes/origin/feature/x" passes and leaves branchName "feature/x".
        Checks.check(ref.startsWith(prefix));
        this.remote = remote;
        this.branchName = ref.substring(prefix.length());
    }

    // AbstractOperationSet

    @Override
    protected void processCommit(
        RepositoryLocation location,
        RepositoryContext3 context,
        MessageSink sink,
        Visitor visitor,
        Request request,
        Monitor taskMonitor)
        throws ProgramException {
        logger.info("Remove branch " + branchName + " from " + remote.getName() + " (branchName=" + branchName + ")");

        OperationRunner branchTx = context.getHistory();
        branchTx.runOperationOn(
            remote, Arrays.asList(new Option[]{Option.create("", branchName, false)}), false, sink,
            new OutputAdapter(request));
    }

}
