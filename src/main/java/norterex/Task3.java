/*
 * Push step for a set of commits: it logs its parameters, runs the operation through the context
 * history with the remote, refspecs and force flag, then refreshes the repository status. When
 * tracking is requested, it reads the repository config once. For each refspec whose source branch
 * has no upstream yet, it writes branch.<name>.remote and branch.<name>.merge entries through the
 * context writer.
 */
package norterex;

import java.util.List;
import java.util.Set;

final class Task3 extends AbstractOperationSet {

  private final boolean force;
  private final Named remote;
  private final List refSpecs;
  private final boolean configureTracking;

  public Task3(
      Set files,
      Named remote,
      List refSpecs,
      boolean configureTracking,
      boolean force) {
    super(files);
    this.force = force;
    this.remote = Checks.notNull(remote);
    this.refSpecs = refSpecs;
    this.configureTracking = configureTracking;
  }

  @Override
  protected void processCommit(RepositoryLocation repository, RepositoryContext3 context,
      MessageSink status, Visitor refresher,
      Request accessProvider, Monitor monitor)
      throws ProgramException {
    logger.info("Push " + repository + " (remoteID=" + remote
        + ";refSpecs=" + refSpecs
        + ";configureTrackingBranches=" + configureTracking
        + ";force=" + force + ")");

    // execute operation
    OperationRunner history = context.getHistory();
    // Remote access during the operation goes through an adapter over the access provider.
    history.runOperationOn(remote, refSpecs, force, status, new OutputAdapter(accessProvider));

    // refresh status
    refresher.visit(repository, Depth.EMPTY);

    // configure tracking
    if (!configureTracking) {
      // Without tracking, the push ends after the status refresh, and refSpecs is only logged.
      return;
    }

    RepositoryConfigReader config = RepositoryConfigReader.readFromProject(context.getIndexStore());
    ActionExecutor writer = context.getWriter();

    // With tracking enabled, refSpecs must be non-null, since this loop iterates it unchecked.
    for (Object refSpec1 : refSpecs) {
      Option refSpec = (Option) refSpec1;

      String localBranch = Option.toBranchName(refSpec);
      // The lookup uses the refspec's source, while the keys written below use the local head name
      // derived from the refspec.
      TrackingRule tracking = config.findBranch(refSpec.getSource());
      // A branch that is missing from the config or has no upstream gets configured; an existing
      // upstream is left untouched.
      if (tracking == null || tracking.getUpstreamBranch() == null) {
        if (localBranch == null) {
          logger.warn("Refspec " + refSpec + " has no valid local head name.");
          // Skips only this refspec after the warning; the remaining refspecs are still processed.
          continue;
        }

        // only configure if there is no existing upstream branch
        writer.execute2("branch." + localBranch + ".remote", remote.getName(), status);
        // The merge target is the refspec's destination, paired with the remote name written just
        // above.
        writer.execute2("branch." + localBranch + ".merge", refSpec.getDestination(), status);
      }
    }
  }
}
