package norterex;

import java.util.Comparator;

/**
 * A comparator for objects that uses a ValueFormatter to determine its two objects' keys and compares the keys.
 */
public final class KeyComparator2
		implements Comparator {
	private final ValueFormatter keyExtractor;

	public KeyComparator2(ValueFormatter pKeyExtractor) {
		keyExtractor = pKeyExtractor;
	}

	/**
	 * Orders by formatted key strings, so objects with equal keys compare as equal.
	 */
	public int compare(Object pLeft, Object pRight) {
		String leftKey = keyExtractor.format(pLeft);
		String rightKey = keyExtractor.format(pRight);

		return PlatformStrings.compareNames(leftKey, rightKey);
	}
}
