package norterex;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders the {@link SortKey}s of one mnemonic item: keys starting with a capital or a digit come
 * first, then the words that fewer pending items share, so a distinctive word gives its letter
 * before a common one. Equal keys keep their order in the text.
 */
final class UsageComparator implements Comparator {
	final MnemonicAssigner owner;
	private final Map usages;

	UsageComparator(MnemonicAssigner owner, Map usages) {
		this.owner = owner;
		this.usages = usages;
	}

	public int compare(Object o1, Object o2) {
		SortKey k1 = (SortKey) o1;
		SortKey k2 = (SortKey) o2;
		if (k1.isValid() != k2.isValid()) {
			return k1.isValid() ? -1 : 1;
		}
		int c1 = usageOf(k1);
		int c2 = usageOf(k2);
		return c1 < c2 ? -1 : (c1 == c2 ? 0 : 1);
	}

	private int usageOf(SortKey key) {
		Counter counter = (Counter) usages.get(key.getUpperName());
		return counter != null ? counter.getCount() : 0;
	}
}
