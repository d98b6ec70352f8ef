/*
 * Immutable settings that pair a side pair with a threshold, a mode and minimum and maximum
 * values.
 */
package norterex;

public class ThresholdConfig {

	private final SidePair source;

	private final double threshold;
	private final TextLine mode;
	private final int minimum;
	private final int maximum;

	public ThresholdConfig(SidePair source,
														double threshold,
														TextLine mode,
														int minimum,
														int maximum) {
		// The threshold must pass MathUtil2.inRange(0.0, threshold, 1.0) under Checks.check; for
		// example, 0.6 passes and 1.5 fails.
		Checks.check(MathUtil2.inRange(0.0, threshold, 1.0));

		this.source = Checks.notNull(source);

		// mode, minimum and maximum are stored as given, without checks.
		this.threshold = threshold;
		this.mode = mode;
		this.minimum = minimum;
		this.maximum = maximum;
	}

	public SidePair getSource() {
		return source;
	}

	public double getThreshold() {
		return threshold;
	}

	public TextLine getMode() {
		return mode;
	}

	public int getMinimum() {
		return minimum;
	}

	public int getMaximum() {
		return maximum;
	}

}
