/*
 * Batch command that calls the inherited refresh on every handled event, ignoring the sink.
 */
package norterex;

public final class RefreshTask3
extends FileBatchCommand
implements ResultHandler {

    // constructors

    public RefreshTask3(RepositoryContext3 context) {
        super(context);
    }

    // ResultHandler

    public void handleEvent(MessageSink sink) {
        refresh();
    }

}
