/*
 * Runs the primary visitor on a message sink and, only if it throws FeatureException, runs the
 * fallback on the same sink.
 */
package norterex;

public class FallbackTask implements MessageSinkVisitor {

    private final MessageSinkVisitor primary;
    private final MessageSinkVisitor fallback;

    public FallbackTask(MessageSinkVisitor primary, MessageSinkVisitor fallback) {
        this.primary = primary;
        this.fallback = fallback;
    }

    /**
     * Other ProgramExceptions from the primary propagate, and anything it sent to the sink before
     * failing is not undone.
     */
    public void visit(MessageSink messageSink) throws ProgramException {
        try {
            getPrimary().visit(messageSink);
        } catch (FeatureException e) {
            getFallback().visit(messageSink);
        }
    }

    public MessageSinkVisitor getPrimary() {
        return primary;
    }

    public MessageSinkVisitor getFallback() {
        return fallback;
    }

}
