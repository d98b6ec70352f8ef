package norterex;

/**
 * Callback taking a double value.
 *
 */
public interface DoubleCallback {
    /**
     * Accepts the given value.
     *
     * @param value the value
     */
    void accept(double value);
}
