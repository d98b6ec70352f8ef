/*
 * Exposes two strings, set by init, to a comparer: their lengths as first and last, and char
 * equality either across the two strings or within one. Each comparison calls progress.check
 * first, which may throw. For left "ab" and right "ba", isInRange(0,1) is true.
 */
package norterex;

public final class StringComparisonInput implements IntPairChecker, IndexedRange {
	private String left;
	private String right;
	private Checkable2 progress;

	public int getFirst() {
		return left.length();
	}

	public int getLast() {
		return right.length();
	}

	public boolean isInRange(int i, int j) throws DefaultContainer {
		progress.check();
		return left.charAt(i) == right.charAt(j);
	}

	public boolean isLess(int i, int j) throws DefaultContainer {
		progress.check();
		return left.charAt(i) == left.charAt(j);
	}

	public boolean isGreater(int i, int j) throws DefaultContainer {
		progress.check();
		return right.charAt(i) == right.charAt(j);
	}

	public void init(String s, String s1, Checkable2 similarityoptions) {
		left = s;
		right = s1;
		progress = similarityoptions;
	}

}
