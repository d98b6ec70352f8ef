package norterex;

public interface ComparisonOutput {
	void writeRemoved(String line, int lineNumber);

	void writeAdded(String line, int lineNumber);

	/**
	 * Rows with a line on both sides take two lines and two line numbers.
	 */
	void writeEqual(String leftLine, String rightLine, int lineNumberLeft, int lineNumberRight);

	void writeChanged(String leftLine, String rightLine, int lineNumberLeft, int lineNumberRight);
}
