/*
 * Builds and adjusts lists of change blocks for a two-sided line comparison. addGapBlocks fills
 * the unchanged stretches between existing blocks with blocks for any lines that still differ
 * under the given case and whitespace options. applyHunks merges a block with its neighbour when
 * the line just outside it differs. Both use linesDiffer, which treats any out-of-range row as
 * equal.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Works on lists of change blocks (Region2) with inclusive row ranges for the left and right sides.
 */
final class ChangeBlocks {

	//######################################################################################################################
	// Interface
	//

	public static List addGapBlocks(final List pInput, final RowSource pSource, final boolean pIgnoreCase, final boolean pIgnoreWhiteSpace) {

		// Last row covered on each side so far; -1 means the gap before the first block starts at
		// row 0.
		int left = -1;
		int right = -1;

		final List result = new ArrayList();

		for (final Iterator i = pInput.iterator(); i.hasNext();) {

			final Region2 entry = (Region2)i.next();

			final int newLeft = entry.getFirstStart();
			final int newRight = entry.getSecondStart();

			// A gap exists only when the next block starts more than one row after the last one;
			// gaps must line up on both sides.
			if (left + 1 < newLeft) {
				Checks.check(right + 1 < newRight);
				result.addAll(collectRuns(pSource, left + 1, newLeft - 1, right + 1, newRight - 1, pIgnoreCase, pIgnoreWhiteSpace));
			}

			result.add(entry);

			left = entry.getFirstEnd();
			right = entry.getSecondEnd();
		}

		// Trailing gap after the last block; getRowCount bounds the left rows and getColumnCount
		// the right rows, as in linesDiffer.
		if (left < pSource.getRowCount() - 1) {
			Checks.check(right < pSource.getColumnCount() - 1);
			result.addAll(collectRuns(pSource, left + 1, pSource.getRowCount() - 1, right + 1, pSource.getColumnCount() - 1, pIgnoreCase, pIgnoreWhiteSpace));
		}

		return result;
	}

	public static List applyHunks(final List pInput, final RowSource pSource, final HunkMerger pHandler, final boolean pIgnoreCase, final boolean pIgnoreWhiteSpace) {

		// Works on a copy, so pInput is left as it was.
		final List result = ItemCopier.copyItems(pInput);

		for (int i = 0; i < result.size(); i++) {
			final Region2 entry = (Region2)result.get(i);

			// Looks at the row just above the block on each side; at the top of the file these are
			// -1, which linesDiffer reports as equal, so no merge happens.
			if (linesDiffer(pSource, entry.getFirstStart() - 1, entry.getSecondStart() - 1, pIgnoreCase, pIgnoreWhiteSpace)) {
				try {
					final int size = result.size();
					pHandler.mergeWithPrevious(result, i, false);
					if (result.size() < size) {
						i--;
					}
				} catch (final DefaultContainer ea) {
					// operation not possible
				}
				// A merge removes the block at i, so i steps back and the block that moves into i is looked at next.
				continue;
			}

			// Looks at the row just below the block; a successful merge with the next block steps
			// i back so the merged block is checked again.
			if (linesDiffer(pSource, entry.getFirstEnd() + 1, entry.getSecondEnd() + 1, pIgnoreCase, pIgnoreWhiteSpace)) {
				try {
					if (pHandler.mergeWithNext(result, i)) {
						i--;
					}
				} catch (final DefaultContainer ea) {
					// operation not possible
				}
			}
		}

		return result;
	}

	//######################################################################################################################
	// Helper methods
	//

	private static boolean linesDiffer(final RowSource pData, final int pA, final int pB, final boolean pIgnoreCase, final boolean pIgnoreWhiteSpace) {
		// Out-of-range rows count as equal, so callers may probe one row past either end.
		if (pA < 0 || pB < 0 || pA >= pData.getRowCount() || pB >= pData.getColumnCount()) {
			return false;
		}

		// Both lines are tokenized with the same options before comparison, so lines differing
		// only in case or whitespace can count as equal.
		final String a = TokenUtil.tokenize(pData.getLeftLine(pA), pIgnoreWhiteSpace, pIgnoreCase);
		final String b = TokenUtil.tokenize(pData.getRightLine(pB), pIgnoreWhiteSpace, pIgnoreCase);

		return !CompareUtils.areEqual(a, b);
	}

	private static List collectRuns(final RowSource pSource, final int pLeftStart, final int pLeftEnd, final int pRightStart, final int pRightEnd, final boolean pIgnoreCase, final boolean pIgnoreWhiteSpace) {
		// Both ranges must have the same length, because rows are paired one to one as cLeft and
		// cRight advance together.
		Checks.check(pLeftEnd - pLeftStart == pRightEnd - pRightStart);

		final List result = new ArrayList();

		int leftStart = -1;
		int leftEnd = -1;

		int cLeft = pLeftStart;
		int cRight = pRightStart;

		while (cLeft <= pLeftEnd) {
			final boolean differs = linesDiffer(pSource, cLeft, cRight, pIgnoreCase, pIgnoreWhiteSpace);
			if (differs) {
				if (leftStart == -1) {
					leftStart = cLeft;
				}
				leftEnd = cLeft;
			}

			// a run of differing lines ends at an equal line or at the end of the range
			if ((!differs || cLeft == pLeftEnd) && leftStart != -1) {
				// Worked through: with left rows 10 to 14 paired with right rows 20 to 24, and
				// rows 11 and 12 differing, the run closes at cLeft 13 with cRight 23. That gives
				// rightStart 23 - 2 = 21 and rightEnd 22, so the block is (11, 12, 21, 22).
				final int rightStart = cRight - (cLeft - leftStart);
				final int rightEnd = rightStart + leftEnd - leftStart;

				if (leftStart <= leftEnd || rightStart <= rightEnd) {
					result.add(new Region2(leftStart, leftEnd, rightStart, rightEnd));
				}
				leftStart = -1;
			}
			cLeft++;
			cRight++;
		}

		return result;
	}
}
