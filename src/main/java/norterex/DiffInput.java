/*
 * Holds two line sequences with their per-line hash arrays and passes all four to IntSequenceDiff
 * in resolveItem. The row count is the length of the first hash array and the column count the
 * length of the second, so each array is expected to match its sequence.
 */
package norterex;

final class DiffInput
	implements RowSource
{
	private final int[]		hashes1;
	private final int[]		hashes2;
	private final TextLines seq1;
	private final TextLines seq2;

	public DiffInput(
							 int[] hashes1, int[] hashes2,
							 TextLines seq1, TextLines seq2,
							 boolean ignoreWhitespaces
	) {
		HashCodes.noOp();
		this.hashes1 = hashes1;
		this.hashes2 = hashes2;
		this.seq1 = seq1;
		this.seq2 = seq2;
	}

	public AbstractSequence resolveItem(Checkable2 checkable) {
		return new IntSequenceDiff(hashes1, hashes2, seq1, seq2, checkable);
	}

	public int getRowCount() {
		return hashes1.length;
	}

	public int getColumnCount() {
		return hashes2.length;
	}

	public String getLeftLine(int pos) {
		return seq1.getLine(pos);
	}

	public String getRightLine(int pos) {
		return seq2.getLine(pos);
	}

	public TextLines getSeq1() {
		return seq1;
	}

	public TextLines getSeq2() {
		return seq2;
	}
}
