package norterex;

import java.util.List;

/**
 * Writes two aligned sides row by row: block after block of the left chain together with the
 * block it is linked to on the right, lines of equal text as equal rows, other paired lines as
 * changed rows and the lines one side has beyond the other as removed (left) or added (right).
 */
final class LineAligner {

	private LineAligner() {
	}

	/**
	 * Line numbers start at 1. Must run on the event thread, where the alignment is kept.
	 */
	public static void align(AlignmentInput input, ComparisonOutput output) {
		List left = input.leftLines();
		List right = input.rightLines();
		IndexedChain chain = input.leftChain();
		int i = 0;
		int j = 0;
		for (Row2 row = chain.first(); row != null; row = chain.next(row)) {
			ChainNode leftBlock = (ChainNode) row;
			ChainNode rightBlock = leftBlock.getLinked();
			int leftStart = i;
			while (i < left.size() && ((TextLine) left.get(i)).getBlock() == leftBlock) {
				i++;
			}
			int rightStart = j;
			while (rightBlock != null && j < right.size() && ((TextLine) right.get(j)).getBlock() == rightBlock) {
				j++;
			}
			writeBlock(output, left, leftStart, i, right, rightStart, j);
		}
		// Lines not attached to any block of the chain are written as they stand.
		writeBlock(output, left, i, left.size(), right, j, right.size());
	}

	private static void writeBlock(ComparisonOutput output, List left, int leftStart, int leftEnd, List right,
			int rightStart, int rightEnd) {
		int paired = Math.min(leftEnd - leftStart, rightEnd - rightStart);
		for (int k = 0; k < paired; k++) {
			String leftText = ((TextLine) left.get(leftStart + k)).getText();
			String rightText = ((TextLine) right.get(rightStart + k)).getText();
			if (leftText.equals(rightText)) {
				output.writeEqual(leftText, rightText, leftStart + k + 1, rightStart + k + 1);
			} else {
				output.writeChanged(leftText, rightText, leftStart + k + 1, rightStart + k + 1);
			}
		}
		for (int k = leftStart + paired; k < leftEnd; k++) {
			output.writeRemoved(((TextLine) left.get(k)).getText(), k + 1);
		}
		for (int k = rightStart + paired; k < rightEnd; k++) {
			output.writeAdded(((TextLine) right.get(k)).getText(), k + 1);
		}
	}
}
