package norterex;

/**
 * Value sink that drops every value it is given; shared as {@link ValueSink#NULL_SINK}.
 */
final class NullValueSink implements ValueSink {

	public void accept(String s) {
		// values are dropped
	}

	public void accept(double value) {
		// values are dropped
	}
}
