package norterex;

/**
 * A flag that is set by cancel(); check() throws an
 * {@link AbortException} once the flag is set.
 */
class CancelFlag implements Checkable2 {
    
    /**
     * Once set, the flag is never cleared.
     */
    private boolean cancelled;

    /**
     * @see norterex.Checkable2#check()
     */
    public void check() throws AbortException {
        if (cancelled) {
            throw new AbortException();
        }
    }

    public void cancel() {
      cancelled = true;
    }
}
