/*
 * Unstages the selected files one batch at a time, choosing the writer call by whether the
 * repository has an index, then refreshes the batch in the selection at full depth.
 */
package norterex;

import java.util.Collection;
import java.util.List;

final class UnstageAction extends GroupedOperation {

    private static final TraceLogger LOG = ServiceLocator.find("norterex.core.client");

    public UnstageAction(final Collection selectedFiles) {
        super (selectedFiles);
    }

    @Override
    protected void processGroup(final List singleBatch, final RepositoryContext3 context, final MessageSink logger, final SelectionListener4 refresher, final Request request, final Monitor doneWithGroup) throws ProgramException {
        LOG.debug ("Unstage " + singleBatch);
        final ActionExecutor writer = context.getWriter ();
        final OutputAdapter adapter = new OutputAdapter (request);
		// Without an index, the overload that takes two extra true flags is used instead.
		if (context.getIndexStore ().getIndex () != null) {
        	writer.execute (singleBatch, logger, adapter);
		}
		else {
			writer.execute (singleBatch, true, true, logger, adapter);
		}
		// Runs after either branch, so the view shows the new state of every file in the batch.
		refresher.onSelectItems (singleBatch, Depth.INFINITY);
    }

}
