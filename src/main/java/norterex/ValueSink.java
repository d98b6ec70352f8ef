package norterex;

/**
 * Object which accepts different kind of values.
 */
public interface ValueSink {
	public void accept(String s);

	public void accept(double value);

	/**
	 * Shared instance that callers can use instead of passing null.
	 */
	public static final ValueSink NULL_SINK = new NullValueSink();
}
