package norterex;

/**
 * Dispatch listener.
 */
class DelegatingListener  implements WorkListener {
    final ReferenceTree context;

    /**
     * Creates new object.
     */
    DelegatingListener(ReferenceTree ndx) {
        super();
        this.context = ndx;
    }

    /**
     * Runs the given action with the executor of the tree.
     *
     * @param payload the action to run
     */
    public void onChange(CheckedAction payload) {
        // Failures are logged through the silent logger with a no-op adapter, so nothing is
        // reported to the user.
        this.context.executor.runAction(payload, SilentLogger.getInstance(), new NoOpAdapter());
    }
}
