package norterex;

/**
 * A {@code ButtonPanel} which may throw a {@link FormException}
 * when started and then calls {@link #afterExecute()}.
 */
public abstract class CheckedTask extends ButtonPanel {


    /**
     * Handles the exception thrown by {@link #execute()}.
     */
    private final ViewModel errorHandler;

    //---------------------------------------------------
    // Constructor
    //---------------------------------------------------

    /**
     * Creates a new instance.
     *
     * @param errorHandler handles the exception thrown by {@link #execute()}
     */
    protected CheckedTask(ViewModel errorHandler) {
        // The error handler is required, so a missing one fails here instead of later when an
        // exception has to be reported.
        super();

        this.errorHandler = Checks.notNull(errorHandler);
    }


    //---------------------------------------------------
    // ButtonPanel Implementation
    //---------------------------------------------------

    /**
     * See {@link ButtonPanel#markStarted()}. Throws an exception
     * if inputs turn out not to be valid.
     *
     * @throws FormException if inputs turn out not to be valid
     */
    protected abstract void execute() throws FormException;


    /**
     * Final so subclasses cannot skip the checked step; they override execute() and afterExecute()
     * instead.
     */
    @Override
    public final void markStarted() {
        try {
            execute();
        }
        catch (FormException e) {
            // A failed execute() is reported and stops here, so afterExecute() and the inherited
            // start never run.
            this.errorHandler.handle(e);
            return;
        }

        afterExecute();
    }


    //---------------------------------------------------
    // Implementation
    //---------------------------------------------------

    /**
     * Called when {@link #execute} has not thrown any exception.
     */
    protected void afterExecute() {
        // Overrides that still want the inherited start behaviour must call this implementation.
        super.markStarted();
    }
}
