package norterex;

/**
 * A flag that is set by cancel(); check() throws an
 * {@link DefaultContainer} once the flag is set.
 */
class CancelFlag implements Checkable2 {
    
    /**
     * Once set, the flag is never cleared.
     */
    private boolean cancelled;

    /**
     * @see norterex.Checkable2#check()
     */
    public void check() throws DefaultContainer {
        if (cancelled) {
            throw new DefaultContainer();
        }
    }

    public void cancel() {
      cancelled = true;
    }
}
