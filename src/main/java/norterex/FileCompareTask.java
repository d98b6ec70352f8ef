/*
 * An action that applies only when the row selection is not empty and its single node is
 * CONFLICTED. Performing it queues a ConflictSolverTask for the selected entry, carrying the given
 * callback, on the context's work queue.
 */
package norterex;

public final class FileCompareTask extends Action2 {
	private final FileCompareAction callback;

	public static void enqueue(RepositoryLocation context, Callbacks queue, FileCompareAction action) {
		queue.submit(new ConflictSolverTask(context, action));
	}

	public FileCompareTask(ActionContext3 coordinator, FileCompareAction action) {
		super(coordinator);
		this.callback = action;
		// The action registers itself during construction, so the coordinator knows about it from
		// the start.
		coordinator.register(this);
	}

	protected boolean isApplicable(ActionContext3 context) {
		State state = context.getRowSelection();
		// The empty check runs first, so getSingleNode is only called when there is a selection.
		if (state.isEmpty()) {
			return false;
		} else {
			return state.getSingleNode() == ChangeStatus.CONFLICTED;
		}
	}

	protected void processSelection(ActionContext3 context) {
		enqueue(context.getRowSelection().getSingleEntry(),
				context.getWorkQueue(), this.callback);
	}

	@Override
	protected void perform(Target target) {
		// The generic target is cast, so it must be an ActionContext3.
		this.processSelection((ActionContext3) target);
	}

	@Override
	protected boolean isApplicable(Target target) {
		return this.isApplicable((ActionContext3) target);
	}
}
