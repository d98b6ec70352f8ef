package norterex;

/**
 * Reports every call as unsupported, so the fallback runs it; the sink is not used.
 */
public final class RefreshTask3
extends FileBatchCommand
implements MessageSinkVisitor {

    // constructors

    public RefreshTask3(RepositoryContext3 context) {
        super(context);
    }

    // MessageSinkVisitor

    public void visit(MessageSink sink) {
        features();
    }

}
