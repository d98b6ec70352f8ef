/*
 * Comparator ordering SortKeys by ascending count of the Counter stored in the scores map under
 * each key's upper name.
 */
package norterex;

import java.util.Comparator;
import java.util.Map;

class ScoreComparator implements Comparator {
	final Map scores;
	final MnemonicAssigner owner;

	ScoreComparator(MnemonicAssigner owner, Map scores) {
		this.owner = owner;
		this.scores = scores;
	}

	public int compareScores(SortKey first, SortKey second) {
		return CompareUtils.compareLongs(scoreOf(first, scores), scoreOf(second, scores));
	}

	private int scoreOf(SortKey node, Map confidence) {
		// Every compared key's upper name needs a Counter in the map; Checks.notNull is applied
		// before its count is read.
		Counter counter = (Counter) confidence.get(node.getUpperName());
		Checks.notNull(counter);
		return counter.getCount();
	}

	public int compare(Object o1, Object o2) {
		return compareScores((SortKey) o1, (SortKey) o2);
	}
}
