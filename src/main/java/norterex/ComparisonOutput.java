package norterex;

public interface ComparisonOutput {
	void addEntry(String hk, int pos);

	void addWarning(String hk, int pos);

	/**
	 * Range entries take two strings and two positions. Warning methods mirror their plain
	 * counterparts.
	 */
	void addRange(String from, String to, int i, int j);

	void addRangeWarning(String from, String to, int i, int j);
}
