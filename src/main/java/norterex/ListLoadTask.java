/*
 * Lists the branch entries of the repository for the stored entry, then hands the list to a
 * StashDropTask through EdtUtil.runOnEdt.
 */
package norterex;

import java.util.List;

/**
 * Task which loads the list of items and hands it over to the UI thread.
 */
class ListLoadTask implements Action3 {
    final Entry tree;
	final ActionContext3 requestContext;
	final ParentWindow sink;
	final RepositoryLocation reporter;
    final ProcessHandler session;

	ListLoadTask(ProcessHandler s, Entry o, ActionContext3 ctx, ParentWindow b, RepositoryLocation m) {
		session = s;
		tree = o;
		requestContext = ctx;
		sink = b;
		reporter = m;
	}

	@Override
    public void execute(ResultFactory factory, Request request, Monitor monitor) throws ProgramException {
		RepositoryContext3 repo = factory.create(tree);
		List result;

		try {
			result = repo.getBranches().listEntries();
		} finally {
			repo.flushIndexStore();
		}

		EdtUtil.runOnEdt(new StashDropTask(this, result));
    }
}
