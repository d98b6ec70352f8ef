package norterex;

/**
 * Base class of message sinks, which forward the received messages to
 * a delegated sink.
 */
public abstract class DelegatingSink implements MessageSink {
    /**
     * target must be non-null; subclasses override info or error and call super to forward.
     */
    protected DelegatingSink( MessageSink target ) {
        this.target = Checks.notNull( target );
    }

    public void info( String message ) {
        target.info( message );
    }

    public void error( String message ) {
        target.error( message );
    }

    private final MessageSink target;
}
