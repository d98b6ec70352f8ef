/*
 * Scans the location's repository to infinite depth through a view context built from the
 * factory's repository context, then reports completion.
 */
package norterex;

/**
 * Runs a view for the repository location and notifies the completion listener afterwards.
 */
public final class TaskRunner implements Action3 {
    final RepositoryLocation context;
    final ResultListener3 completion;

    public TaskRunner(ResultListener3 completion, RepositoryLocation input) {
        this.context=Checks.notNull(input);
        this.completion=Checks.notNull(completion);
    }

    public void execute(ResultFactory factory, Request request, Monitor monitor) throws ProgramException {

        FileResolver2 repository=context.getRepository();
        RepositoryContext3 env=factory.create(repository);
        try {
            ViewContext viewContext=new ViewContext(env.getIndexStore(),
                                                    env.getExecutor(),
                                                    Condition4.DEFAULT,
                                                    env.getSettings(),
                                                    env.getContext());

            StatusScanner2.create(viewContext).scan(context.getLocation(),Depth.INFINITY,new FilteredEventListener(this,repository));
            // onDone is reached only when the scan returns without throwing.
            completion.onDone();
        }
        finally {
            // The index store is flushed on every exit, including after a failed scan.
            env.flushIndexStore();
        }
    }
}
