/*
 * Creates a named branch in the repository context it is given for each location, and, when asked,
 * checks that branch out and then visits the location again so the following steps see the
 * checked-out state.
 */
package norterex;

import java.util.Set;

final class AddBranchOperation extends AbstractOperationSet {

    private final String branchName;
    private final boolean checkoutBranch;
    private final boolean overwriteExistingBranch;

    public AddBranchOperation(Set repositories, String branchName, boolean checkoutBranch,
                              boolean overwriteExistingBranch) {
        super(repositories);
        this.branchName = branchName;
        this.checkoutBranch = checkoutBranch;
        this.overwriteExistingBranch = overwriteExistingBranch;
    }

    @Override
    protected void processCommit(RepositoryLocation location, RepositoryContext3 context, MessageSink resolveRequest,
                           Visitor visitor, Request request, Monitor monitor)
            throws ProgramException {
        logger.debug("Add branch " + location + " (" +
              "branchName=" + branchName +
              ";checkoutBranch=" + checkoutBranch +
              ";overwriteExistingBranch=" + overwriteExistingBranch + ")");
        // The overwrite flag is handed on and decides what happens when a branch of that name
        // already exists; the request sink takes any questions or messages the call raises.
        context.getOperations().addEntry(branchName, overwriteExistingBranch, resolveRequest);

        // Checkout runs only after the entry has been added, since the ref must exist before it
        // can be checked out; the visit at infinite depth then walks everything under the
        // location.
        if (checkoutBranch) {
            context.getWriter().execute(GitRef.branch(branchName), null, false, resolveRequest);
            visitor.visit(location, Depth.INFINITY);
        }
    }

}
