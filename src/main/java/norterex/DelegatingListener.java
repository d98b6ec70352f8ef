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
        // Progress goes to the null logger with a no-op adapter, so nothing is
        // reported to the user.
        this.context.executor.handle(payload, NullLogger2.getInstance(), new NoOpAdapter());
    }
}
