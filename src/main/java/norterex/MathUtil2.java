/*
 * Small numeric helpers: inclusive range tests, clamping, and the overlap length of two ranges.
 */
package norterex;

public final class MathUtil2 {

	public static boolean inRange(long min, long value, long max) {
		// Both bounds are inclusive, so inRange(1, 1, 3) is true.
		return min <= value && value <= max;
	}

	public static boolean inRange(double min, double value, double max) {
		return min <= value && value <= max;
	}

	public static int clamp(int min, int value, int max) {
		// The value is clamped into min and max; for example, clamp(0, 15, 10) gives 10.
		if (value < min) {
			value = min;
		} else if (value > max) {
			value = max;
		}

		return value;
	}

	public static double clampDouble(double min, double value, double max) {
		if (value < min) {
			value = min;
		} else if (value > max) {
			value = max;
		}

		return value;
	}

	public static int overlapLength(int startA, int endA, int startB, int endB) {
		// Each range needs end greater than start. The overlap of 2..5 and 4..9 is 5 - 4 = 1, and
		// disjoint ranges give 0.
		Checks.check(endA > startA);
		Checks.check(endB > startB);
		int start = Math.max(startA, startB);
		return Math.max(0, Math.min(endA, endB) - start);
	}

}
