package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Finds the blocks in which the two sides of a range differ. The longest runs of pairwise
 * matching elements are found with a {@link RangeDiffer}; every stretch between two runs, and
 * before the first and after the last one, becomes one block. Blocks are {@link Region2}s in
 * sequence order with inclusive ends, a side without elements having its end one below its start.
 * <p>
 * The mapper maps a left index of the range to the left index of the whole sequence (toView) and a
 * right index likewise (toModel); count() and reset() give the lengths of the whole left and right
 * sequences.
 */
final class MatchFinder implements BoundsListener {

	private final IndexedRange range;
	private final IndexMapper limits;
	private final int maxSteps;

	/**
	 * The matching runs reported by the differ, in order, each as {startA, endA, startB, endB}.
	 */
	private final List runs = new ArrayList();

	public MatchFinder(IndexedRange range, IndexMapper limits) {
		this(range, limits, Integer.MAX_VALUE);
	}

	/**
	 * maxSteps, at least 2, bounds the search steps of the differ, so a large input gives a
	 * quicker, possibly less minimal result.
	 */
	public MatchFinder(IndexedRange range, IndexMapper limits, int maxSteps) {
		this.range = Checks.notNull(range);
		this.limits = Checks.notNull(limits);
		this.maxSteps = maxSteps;
	}

	/**
	 * Returns a new list of the differing blocks; an abort reported by the range stops the search.
	 */
	public List findMatches() throws DefaultContainer {
		runs.clear();
		new RangeDiffer(range, this, maxSteps).execute();

		final List blocks = new ArrayList();
		int lastA = -1;
		int lastB = -1;
		for (final Iterator i = runs.iterator(); i.hasNext(); ) {
			final int[] run = (int[]) i.next();
			for (int k = 0; k <= run[1] - run[0]; k++) {
				final int a = limits.toView(run[0] + k);
				final int b = limits.toModel(run[2] + k);
				// Matching elements next to each other leave no block in between.
				if (a > lastA + 1 || b > lastB + 1) {
					blocks.add(new Region2(lastA + 1, a - 1, lastB + 1, b - 1));
				}
				lastA = a;
				lastB = b;
			}
		}

		final int countA = limits.count();
		final int countB = limits.reset();
		if (lastA + 1 < countA || lastB + 1 < countB) {
			blocks.add(new Region2(lastA + 1, countA - 1, lastB + 1, countB - 1));
		}
		return blocks;
	}

	public void boundsChanged(int startA, int endA, int startB, int endB) {
		runs.add(new int[] {startA, endA, startB, endB});
	}
}
