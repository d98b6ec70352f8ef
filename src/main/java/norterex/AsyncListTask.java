/*
 * Fetches the list of entries from the repository at a fixed location, passes it to the event
 * dispatch thread through a ResultDispatcher2, and flushes the repository context's index store
 * afterwards even if listing throws.
 */
package norterex;

import lombok.SneakyThrows;

import java.util.List;

abstract class AsyncListTask implements Action3 {
	private final RepositoryLocation source;

	protected abstract void processEntries(List entries);

	protected AsyncListTask(RepositoryLocation repo) {
		source = Checks.notNull(repo);
	}

	@SneakyThrows
	public void execute(ResultFactory factory, Request request, Monitor monitor) {
		RepositoryContext3 gs = factory.create(source.getRepository());

		try {
			// The stash service already returns the commit info of each stash.
			List stashes = gs.getBranches().listEntries();

			EdtUtil.runOnEdt(new ResultDispatcher2(this, stashes));
		} finally {
			gs.flushIndexStore();
		}
	}
}
