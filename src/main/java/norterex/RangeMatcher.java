package norterex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Matches a text starting with one of the given prefixes. The digits following the prefix
 * are read as a percentage and scaled into the range from minValue to maxValue; the
 * resulting progress value and the text are passed to the target.
 */
public class RangeMatcher {

	private final String[] prefixes;
	private final ValueSink target;
	private final double minValue;
	private final double maxValue;

	public RangeMatcher(final ValueSink target, final double minValue, final double maxValue, final String first, final String... rest) {
		super();
		// Bounds must satisfy 0 <= minValue <= maxValue <= 1.
		Checks.check(0 <= minValue && minValue <= maxValue && maxValue <= 1.0);

		final List list = new ArrayList();
		list.add(first);
		list.addAll(Arrays.asList(rest));
		this.prefixes = (String[]) list.toArray(new String[list.size()]);

		this.target = Checks.notNull(target);

		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public boolean apply(final String data) {
		String prefix = null;
		for (int i = 0; i < this.prefixes.length; ++i) {
			// The first matching prefix in the given order wins.
			if (data.startsWith(this.prefixes[i])) {
				prefix = this.prefixes[i];
				break;
			}
		}

		if (prefix == null) {
			return false;
		}

		final String s = StringUtils.trimToEmpty(data.substring(prefix.length()));

		String value = "";
		for (int i = 0; i < s.length(); ++i) {
			final char c = s.charAt(i);
			if (!Character.isDigit(c)) {
				break;
			}

			value = value + c;
		}

		// Leading digits are read as a percentage and not capped; for minValue 0.2, maxValue 0.6
		// and "50" the result is 0.2 + 0.5 * 0.4 = 0.4. No digits gives minValue.
		final double factor = value.length() > 0 ? Integer.parseInt(value) / 100.0 : 0;
		this.target.accept(this.minValue + factor * (this.maxValue - this.minValue));
		// The raw text is passed on after the progress value.
		this.target.accept(data);
		return true;
	}

}
