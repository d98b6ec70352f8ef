/*
 * Stages each group of selected items by adding the files through the context's queries, with
 * output routed through the request. It then reports the same items to the selection listener with
 * Depth.EMPTY.
 */
package norterex;

import java.util.Collection;
import java.util.List;

public final class StageTask extends GroupedOperation {

    public StageTask(Collection selected) {
        super(selected);
    }

    @Override
    protected void processGroup(List list, RepositoryContext3 context,
                                MessageSink messageSink, SelectionListener4 selectionListener,
                                Request request, Monitor monitor) throws ProgramException {
        logger.info("Stage " + list);

        context.getQueries().addFiles(list, true, true,
                messageSink, new OutputAdapter(request));

        selectionListener.onSelectItems(list, Depth.EMPTY);
    }

}
