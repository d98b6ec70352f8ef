/*
 * Runs a two-sided comparison in the background and hands the outcome back on the event dispatch
 * thread. stop() drives the work: compare() opens a repository context, obtains left and right
 * streams from the input, builds a ComparisonResult with this task as its monitor, wraps roots and
 * contents in a DualTreeModel, loads it and posts a ResultRunnable. Cancellation is shared state:
 * the synchronized cancelled flag set by close(), combined with commandHandler.isEnabled(),
 * decides both isCancelled() and check().
 */
package norterex;

import java.io.IOException;

final class CompareTask implements Monitor, Checkable2, Lifecycle2 {
	private final ResultFactory repositories;
	final CompareCallback callback;
	private final CompareContext context;
	private final EditState options;
	private final CommandHandler commandHandler;
	final Boolean ignoreMerge;
	private final CheckoutSource input;
	final ProjectState handler;
	private boolean cancelled;

	public CompareTask(CheckoutSource input, ResultFactory repositories, CompareCallback callback, 
								CompareContext context, EditState options, 
								CommandHandler commandHandler, Boolean ignoreMerge,
								ProjectState handler) {
		this.repositories = repositories;
		this.callback = callback;
		this.context = context;
		this.options = options;
		this.commandHandler = commandHandler;
		this.ignoreMerge = ignoreMerge;
		this.input = input;
		this.handler = handler;
	}

	@Override
	public synchronized void check() throws DefaultContainer {
		// DefaultContainer is the cancellation signal here; stop() catches it and reports a null
		// result to the callback.
		if (cancelled || this.commandHandler.isEnabled()) {
			throw new DefaultContainer();
		}
	}

	@Override
	public synchronized boolean isCancelled() {
		return cancelled || this.commandHandler.isEnabled();
	}

	public void onResult(boolean success) {
	}

	@Override
	public Object getData() {
		return callback;
	}

	@Override
	public synchronized void close() {
		cancelled = true;
	}

	@Override
	public void start() {
		commandHandler.execute(input.getRepository(), input.getRepositoryLocation());
	}

	@Override
	public void refresh() {
		commandHandler.execute(null, null);
	}

	@Override
	public void stop() {
		try {
			compare();
		} catch (DefaultContainer e1) {
			callback.onResult(null, null);
		} catch (Throwable t) {
			// Any other failure, including runtime errors, goes to ErrorRunnable on the event
			// thread instead of propagating out of stop().
			EdtUtil.runOnEdt(new ErrorRunnable(this, t));
		}
	}

	private void compare() throws IOException, ProgramException, DefaultContainer {
		ComparisonResult result;
		RepositoryContext3 repo = repositories.create(input.getRepository());
		try {
			StreamOpener[] streams = this.input.createEntries(repo);
			// A null array ends the comparison with no callback, no result and no error posted.
			if (streams == null) {
				return;
			}
			StreamOpener left = streams[0];
			StreamOpener right = streams[1];

			// getStash is called once per side, giving each side its own call result.
			Listener2 sinkA = context.getStash();
			Listener2 sinkB = context.getStash();
			try {
				result = ComparisonResult.create(sinkA, sinkB, left, right, this);
			} catch (CancelledException2 e) {
				// Cancellation raised inside the comparison is reported through RefreshTask on the
				// event thread, not through the callback.
				notifyFailure();
				return;
			}
		} finally {
			// The index store is flushed whether the block finishes, returns early or throws.
			repo.flushIndexStore();
		}
		// One colour set is shared by both branches, the first built with true and the second with
		// false.
		DiffBackgroundColors colors = new DiffBackgroundColors();
		DualTreeModel state = new DualTreeModel(new Branch2(true, colors), new Branch2(false, colors), result.getLeftRoot(), result.getRightRoot(), false, false, new CharRows(), new CharRows());
		state.setContents(result.getLeftContents(), result.getRightContents());

		RepositoryLoader.load(state, options, this);

		EdtUtil.runOnEdt(new ResultRunnable(this, state));
	}

	private void notifyFailure() {
		EdtUtil.runOnEdt(new RefreshTask(this));
	}
}
