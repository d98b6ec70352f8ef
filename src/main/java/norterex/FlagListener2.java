package norterex;

/**
 * Receives boolean state changes through a single callback.
 */
public interface FlagListener2 {
    /**
     * Notifies the listener of a state change.
     * 
     * @param state the new flag state
     */
    void onFlag(boolean state);
}
