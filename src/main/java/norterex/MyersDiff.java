/*
 * Searches for the point where a forward diagonal search (MyersDiff2) and a backward one
 * (ShortestEditPath) meet over an IndexedRange. computeDiff raises the edit count one step at a
 * time and advances the forward search on each of its diagonals k, then the backward search on k
 * plus delta. It stops at the first diagonal where the paths overlap and stores that snake in
 * result. Once the count reaches maxEdits, extendSnake keeps only the furthest-reaching diagonal
 * as a single point. The return value is 2*edits-1 for a forward meeting and 2*edits for a
 * backward one.
 */
package norterex;

class MyersDiff {

	private final MyersDiff2 forwardVector;
	private final ShortestEditPath backwardVector;

	private final Bounds result;
	private final int maxEdits;

	public MyersDiff(int leftLength, int rightLength, int maxEdits) {
		this.maxEdits = maxEdits;

		this.forwardVector = new MyersDiff2(leftLength, rightLength);
		this.backwardVector = new ShortestEditPath(leftLength, rightLength);

		result = new Bounds();
	}

	public Bounds getResult() {
		return result;
	}



	public int computeDiff(IndexedRange range) throws DefaultContainer {
		// result is reused between calls, so each call clears it before searching.
		result.clear();

		forwardVector.begin(range);
		backwardVector.begin(range);

		// delta is getFirst minus getLast, and its sign sets the walking direction. For example,
		// delta 2 with edits 1 visits forward k = 1, -1 and backward k = -1, 1 (dk = 1, 3).
		int delta = range.getFirst() - range.getLast();
		// For example, getFirst 3 and getLast 4 give ceil(3.5) = 4, so edits runs from 0 to 4.
		int max = (int) Math.ceil(((double) range.getFirst() + range.getLast()) / 2d);

		for (int edits = 0; edits <= max; edits++) {
			//move down
			for (int k = delta >= 0 ? edits : -edits; delta >= 0 ? k >= -edits : k <= edits; k += delta >= 0 ? -2 : 2) {
				forwardVector.advance(range, edits, k);

				// At edits 0 the forward range is delta+1 to delta-1, which is empty, so the first
				// forward hit can only come at edits 1 or later.
				if (isInForwardRange(delta, k, edits) && isPathValid(k)) {
					recordSnake(result, forwardVector, k);

					return (2 * edits - 1);
				}
			}

			//move up
			for (int k = delta >= 0 ? -edits : edits; delta >= 0 ? k <= edits : k >= -edits; k += delta >= 0 ? 2 : -2) {
				int dk = k + delta;
				backwardVector.advance(range, edits, dk);

				// Checks that the shifted diagonal k+delta lies between -edits and edits.
				if (isInBackwardRange(delta, k, edits) && isPathValid(dk)) {
					recordSnake(result, backwardVector, dk);

					return 2 * edits;
				}
			}

			// The limit is checked after both sweeps, so maxEdits 0 still tries edits 0 before
			// extendSnake runs.
			if (edits >= maxEdits) {
				return extendSnake(range, edits, delta);
			}
		}

		// Reached only when neither side met within max edit steps.
		Assertions.checkTrue(false);

		return 0;
	}

	/**
	 * The paths overlap on diagonal k once the forward x has reached or passed the backward x
	 * there.
	 */
	private boolean isPathValid(int k) {
		return forwardVector.getFurthestX(k) >= backwardVector.getFurthestX(k);
	}

	//Once the edit limit is reached, the full diff is abandoned and only
	//the most promising snake is extended
	private int extendSnake(IndexedRange range, int edits, int delta) {
		// Compares the best forward end with the best backward distance; a tie goes to the
		// backward point, because the test is a strict greater-than.
		int fwd = findBestForward(edits, delta);
		int bwd = findBestBackward(edits, delta);

		if (forwardVector.getDiagonalEnd(fwd) > backwardVector.diagonalDistance(bwd)) {
			int x = forwardVector.getFurthestX(fwd);
			int y = forwardVector.getFurthestY(fwd);

			result.set(x, y, x, y);

			return 2 * edits - 1;
		}

		int x = backwardVector.getFurthestX(bwd);
		int y = backwardVector.getFurthestY(bwd);

		// Negative coordinates make dumpTrace run over the backward diagonals from -edits+delta to
		// edits+delta, and the point is stored after that.
		if (x < 0 || y < 0) {
			backwardVector.dumpTrace(range, -edits + delta, edits + delta);
		}

		result.set(x, y, x, y);

		return 2 * edits;
	}

	/**
	 * Walks the same diagonals as the forward sweep and keeps the first one with the largest score
	 * above 0; if no score is above 0 it returns diagonal 0.
	 */
	private int findBestForward(int edits, int delta) {
		int bestK = 0;
		int bestScore = 0;

		for (int k = delta >= 0 ? edits : -edits; delta >= 0 ? k >= -edits : k <= edits; k += delta >= 0 ? -2 : 2) {
			int score = forwardVector.getDiagonalEnd(k);

			if (score > bestScore) {
				bestK = k;
				bestScore = score;
			}
		}

		return bestK;
	}

	private int findBestBackward(int edits, int delta) {
		// Defaults to delta, the backward counterpart of diagonal 0, when no diagonal scores above
		// 0.
		int bestDK = delta;
		int bestScore = 0;

		for (int k = delta >= 0 ? -edits : edits; delta >= 0 ? k <= edits : k >= -edits; k += delta >= 0 ? 2 : -2) {
			int dk = k + delta;
			int score = backwardVector.diagonalDistance(dk);

			if (score > bestScore) {
				bestDK = dk;
				bestScore = score;
			}
		}

		return bestDK;
	}

	/**
	 * Orders the corners so the smaller x and y come first, whichever direction the search took.
	 */
	public static void recordSnake(Bounds abs, DiffSearch vec, int k) {
		abs.set(
			  Math.min(vec.getPosition(k), vec.getCurrentX()), 
			  Math.min(vec.getOffset(k), vec.getDiagonal()),
			  Math.max(vec.getPosition(k), vec.getCurrentX()),
			  Math.max(vec.getOffset(k), vec.getDiagonal())
		);
	}

	private static boolean isInForwardRange(int diagonal, int k, int edits) {
   	return (k >= (diagonal - (edits - 1)) && k <= (diagonal + (edits - 1)));
	}

	private static boolean isInBackwardRange(int diagonal, int k, int edits) {
		return ((k + diagonal) >= -edits && (k + diagonal) <= edits);
	}
}
