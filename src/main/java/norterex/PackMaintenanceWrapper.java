/*
 * Wraps a command runner so that, after it finishes, the given repositories are repacked or
 * cleaned up when they hold many loose objects. wrap returns the runner unchanged when neither
 * option is on in the settings; otherwise execute runs the wrapped command first and then visits
 * each context in packs.
 */
package norterex;

import java.util.Set;

public final class PackMaintenanceWrapper extends NoItemsProvider {

  private static final TraceLogger LOGGER = ServiceLocator.find("norterex.repack");

  private final CommandRunner delegate;
  private final boolean cleanup;
  private final Set packs;

  public static CommandRunner wrap(CommandRunner commands, Set packs, ModelProvider2 c_projectViewSettings) {
    RepackSettings settings = c_projectViewSettings.getModel();

    boolean repack = settings.isRepackAfterCommand();
    boolean cleanup = settings.isCleanUpAfterCommand();

    if (!repack && !cleanup) {
      return commands;
    }
    return new PackMaintenanceWrapper(commands, packs, cleanup);
  }

  private PackMaintenanceWrapper(CommandRunner commands, Set packs, boolean cleanup) {
    this.cleanup = cleanup;
    this.delegate = Checks.notNull(commands);
    this.packs = Checks.notNull(packs);
  }

  public void execute(ResultFactory factory, MessageSink output, Visitor problemHandler,
                      Request request, Monitor control)
    throws ProgramException
  {
    // The wrapped command gets the first 90% of the progress range and the pack pass gets the last
    // 10%, spread over the contexts by the iterator.
    delegate.execute(factory, output, problemHandler, SubProgress.slice(request, 0.0, 0.9), control);

    ProgressIterator2 progress = new ProgressIterator2(packs, SubProgress.slice(request, 0.9, 1.0));
    while (progress.hasNext()) {
      Context ctx = (Context) progress.next();
      repackPack(ctx, factory, output, progress);
    }
  }

  private void repackPack(Context context, ResultFactory factory, MessageSink output, Request request)
    throws ProgramException
  {
    RepositoryContext3 repo = factory.create(context);
    try {
      RepoAccess operations = repo.getReader();

      int looseObjectCount = RepositoryCleanupTask.countLooseObjects(repo);
      // Example: 300 loose objects pass this check, while 250 or fewer skip the repository; the
      // finally block still flushes its index store on that early return.
      if (looseObjectCount <= 250) {
        return;
      }

      if (cleanup) {
        LOGGER.info("Cleanup " + context);
        operations.fetch(false, output, new OutputAdapter(request));
      }
      else {
        LOGGER.info("Repack " + context);
        operations.update(output, new OutputAdapter(request));
      }

      looseObjectCount = RepositoryCleanupTask.countLooseObjects(repo);
      // After the pass, more than 125 remaining loose objects, for example 130, produce a warning
      // suggesting a forced clean up.
      if (looseObjectCount > 125) {
        output.error("warning: There are still loose objects after repacking which probably can be pruned. You should consider to force a Clean Up.");
      }

    } finally {
      repo.flushIndexStore();
    }
  }
}
