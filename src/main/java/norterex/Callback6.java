package norterex;

/**
 * Generic callback interface without a receiving parameter.
 */
public interface Callback6 {
    /**
     * Called with no arguments and returns nothing.
     */
    void execute();
}
