/*
 * Operation on one repository that switches branches. Given a remote branch name, it delegates to
 * CheckoutCommand and stops. Otherwise the repository writer executes against the local branch ref
 * and the location is revisited to full depth. When merge tracking is requested, it then looks up
 * the branch's head state. If that state has a parent ref range, the writer runs again with the
 * range's starting ref, followed by another revisit.
 */
package norterex;

import java.util.Collections;

final class SwitchBranchCommand extends AbstractOperationSet {
    private final String branchName;
    private final String remoteBranch;
    private final boolean mergeTracking;
    private final boolean force;
    private final boolean trackRemote;

    public SwitchBranchCommand(RepositoryLocation location, String branchName, String remoteBranch,
                               boolean mergeTracking, boolean force, boolean trackRemote) {
        super(Collections.singleton(location.getRepository()));
        this.branchName = branchName;
        this.remoteBranch = remoteBranch;
        this.mergeTracking = mergeTracking;
        this.force = force;
        this.trackRemote = trackRemote;
    }

    @Override
    protected void processCommit(RepositoryLocation location, RepositoryContext3 repository, MessageSink responses,
                            Visitor visitor, Request progressMonitor, Monitor multiMonitor) throws ProgramException {
        logger.info("Switch branch " + location + " (branchName=" + branchName + ";remoteBranch=" + remoteBranch +
                ";mergeTrackingBranch" + mergeTracking + ";force=" + force + ")");

        ActionExecutor writer = repository.getWriter();
        // The remote path returns early, so mergeTracking never applies to it; trackRemote and
        // branchName are passed to the checkout instead.
        if (remoteBranch != null) {
            CheckoutCommand.checkout(GitRef.fromName(remoteBranch), force, trackRemote,
                            branchName, location, repository, responses, visitor);
            return;
        }

        writer.execute(GitRef.branch(branchName), null, force, responses);
        visitor.visit(location, Depth.INFINITY);

        if (mergeTracking) {
            HeadState headState = repository.getOperations().getEntry(branchName);
            // A missing head state or missing parent range ends the command quietly after the
            // plain switch.
            if (headState == null) {
                return;
            }

            RefRange pair = headState.getParent();
            if (pair == null) {
                return;
            }

            writer.execute(Collections.singletonList(pair.getFrom()), false, true, false,
                            responses);
            visitor.visit(location, Depth.INFINITY);
        }
    }
}
