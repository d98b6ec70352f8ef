package norterex;

import lombok.SneakyThrows;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Loads the refs of a repository (branches, tags and remote branches) with their commit info and
 * hands them to runTask on the EDT.
 */
abstract class ContextTask implements Action3 {
	private final RepositoryLocation source;

	/**
	 * Runs on the EDT with a RefEntry for each ref.
	 */
	protected abstract void runTask(List refs);

	protected ContextTask(RepositoryLocation source) {
		this.source = Checks.notNull(source);
	}

	/**
	 * The refs are loaded on the calling thread. The index store is flushed even on failure, and
	 * in that case runTask is not called.
	 */
	@SneakyThrows
	public void execute(ResultFactory factory, Request request, Monitor monitor) {
		RepositoryContext3 gs = factory.create(source.getRepository());

		try {
			final List result = new ArrayList();
			for (Iterator it = gs.getOperations().listEntries().iterator(); it.hasNext();) {
				Node ref = (Node) it.next();
				CommitInfo ci = gs.getIndexStore().getCommitInfo(ref.getNodeModel());
				result.add(new RefEntry(ref, ci));
			}

			EdtUtil.runOnEdt(new Runnable() {
				public void run() {
					runTask(result);
				}
			});
		} finally {
			gs.flushIndexStore();
		}
	}
}
