/*
 * Checks out a commit through the context's writer and, when a branch name is given, adds a branch
 * entry and checks that branch out as well. It then asks the visitor to revisit the location at
 * infinite depth. The instance form stores its options at construction. processCommit logs them
 * and delegates to the static checkout, which can also be called on its own.
 */
package norterex;

import java.util.Set;

public final class CheckoutCommand extends AbstractOperationSet
{
  private final RepositoryUrl commitId;
  private final String   branchName;
  private final boolean  force;
  private final boolean  keepLocal;

  public CheckoutCommand(Set items, RepositoryUrl commitId, String branchName,
                         boolean force, boolean keepLocal)
  {
    super(items);

    this.commitId    = commitId;
    this.branchName  = branchName;
    this.force       = force;
    this.keepLocal   = keepLocal;
  }

  public static void checkout(RepositoryUrl commitId,    boolean  force,
                              boolean  keepLocal,
                              String branchName,
                              RepositoryLocation location,
                              RepositoryContext3  context,
                              MessageSink messageTarget,
                              Visitor visitor_D)
    throws ProgramException
  {
    ActionExecutor            writer = context.getWriter();

    // The commit is checked out first, so a ProgramException here ends the method before any
    // branch entry is added or any rescan happens.
    writer.execute(commitId, null, force, messageTarget);
    if (branchName != null)
    {
      // The branch is created at the checked-out commit (forced when keepLocal is set), then checked out.
      context.getOperations().addEntry(branchName, keepLocal, messageTarget);
      // The branch checkout reuses the same force flag as the commit checkout.
      writer.execute(GitRef.branch(branchName), null, force, messageTarget);
    }

    // Trigger a full rescan.
    visitor_D.visit(location, Depth.INFINITY);
  }

  @Override
  protected void processCommit(RepositoryLocation location, RepositoryContext3 context,
                MessageSink progressHandler, Visitor visitor_D,
                Request locationRepresentation, Monitor monitor)
    throws ProgramException
  {
    logger.info("Checkout " + location + " (commitId=" + commitId + ";force=" + force +
                ")");
    checkout(commitId, force, keepLocal, branchName, location, context, progressHandler, visitor_D);
  }
}
