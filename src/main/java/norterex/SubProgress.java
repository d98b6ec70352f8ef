/*
 * Progress request that maps progress from 0 to 1 onto a sub-range [from, to] of a delegate's
 * progress and passes messages through unchanged.
 */
package norterex;

public class SubProgress implements Request {

	private final double from;
	private final double to;
	private final Request delegate;

	/**
	 * Treats from as a step index out of to steps: slice(r, 2, 4) covers 0.5 to 0.75. slice(r, 0,
	 * 1) is the whole range, so the request itself is returned.
	 */
	public static Request slice(Request request, long from, long to) {
		Checks.notNull(request);
		Checks.check(from >= 0);
		Checks.check(from < to);

		if (from == 0 && to == 1) {
			return request;
		}

		return new SubProgress(request, (1.0 * from) / to, (1.0 * (from + 1)) / to);
	}

	public static Request slice(Request request, double from, double to) {
		Checks.notNull(request);
		Checks.check(MathUtil2.inRange(0.0, from, to));
		Checks.check(to <= 1.0);

		return new SubProgress(request, from, to);
	}

	private SubProgress(Request request, double from, double to) {
		Checks.notNull(request);

		this.delegate = request;
		this.from = from;
		this.to = to;
	}

	public void accept(String message) {
		delegate.accept(message);
	}

	public void setProgress(double progress) {
		Checks.checkRange(0.0, progress, 1.0);

		// Linear interpolation. With from 0.5, to 0.75 and progress 0.4, the result is 0.6·0.5 +
		// 0.4·0.75 = 0.6.
		double d = (1 - progress) * from + progress * to;
		delegate.setProgress(d);
	}
}
