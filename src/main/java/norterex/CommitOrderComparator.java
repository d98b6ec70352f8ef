/*
 * Sorts commit graph icons alphabetically, ignoring case, by the name of the entry behind each
 * icon's node. It is written against the raw Comparator interface.
 */
package norterex;

import java.util.Comparator;

class CommitOrderComparator implements Comparator {
	final CommitInfoPanel owner;

	CommitOrderComparator(CommitInfoPanel owner) {
		this.owner = owner;
	}

	public int compareRefs(CommitGraphIcon first, CommitGraphIcon second) {
		String a = first.getNode().getEntry().getName();
		String b = second.getNode().getEntry().getName();
		return CompareUtils.compareStringsIgnoreCase(a, b);
	}

	/**
	 * Both arguments are cast, so anything that is not a CommitGraphIcon throws
	 * ClassCastException.
	 */
	public int compare(Object left, Object right) {
		CommitGraphIcon a = (CommitGraphIcon) left;
		CommitGraphIcon b = (CommitGraphIcon) right;
		return this.compareRefs(a, b);
	}
}
