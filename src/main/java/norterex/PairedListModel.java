/*
 * Moves selected items into the primary selection list at an index, either by reordering items
 * already there or by taking them out of the secondary list. canRemoveAt checks a request without
 * changing anything. removeAt applies it, asserts the same conditions through Checks, and then
 * selects the moved items in the primary view.
 */
package norterex;

import java.util.List;

final class PairedListModel implements ListOperations {

	private final SelectionController primary;
	private final SelectionController secondary;

	public PairedListModel(final SelectionController primary, final SelectionController secondary) {
		this.primary = Checks.notNull(primary);
		this.secondary = Checks.notNull(secondary);
	}

	public int getCount() {
		return primary.getModel().getRowCount();
	}

	public boolean canRemoveAt(final List selection, int idx) {
		Checks.check(selection != null && selection.size() > 0);
		List primarySelection = primary.getSelection();
		List secondarySelection = secondary.getSelection();

		/* valid insertion index? */
		if (!MathUtil2.inRange(0, idx, primarySelection.size())) {
			return false;
		}

		/* all elements must be in one of the lists */
		for (Object e : selection) {
			if (e == null) {
				return false;
			}

			int p = primarySelection.indexOf(e);
			if (p >= 0) {
				/* element is in primary list */
				if (MathUtil2.inRange(p, idx, p + 1)) {
					return false;
				}
			} else {
				int s = secondarySelection.indexOf(e);
				if (s < 0) {
					/* element is not in lists */
					return false;
				}
			}
		}

		return true;
	}

	public void removeAt(final List selection, int idx) {
		Checks.check(selection != null && selection.size() > 0 && !selection.contains(null));
		ObservableList primarySelection = this.primary.getSelection();

		if (primarySelection.containsAll(selection)) {
			/* moving between selected items - just reorder */
			Checks.check(MathUtil2.inRange(0, idx, primarySelection.size()));

			// The item at idx is kept as an anchor because removing the selection shifts indices:
			// [a,b,c,d] with a moved to idx 3 anchors d, removal leaves [b,c,d], and a goes in at
			// d's new index 2, giving [b,c,a,d]; idx equal to the size appends.
			Object anchor = idx < primarySelection.size() ? primarySelection.get(idx) : null;
			Checks.check(!selection.contains(anchor));
			primarySelection.getGuard().lock();
			
			try {
				primarySelection.removeAll(selection);
				int i = anchor != null ? primarySelection.indexOf(anchor) : primarySelection.size();
				Checks.check(i >= 0);
				primarySelection.addAll(i, ScrollSync.copyList(selection));
			} finally {
				primarySelection.getGuard().unlock();
			}
		} else {
			/* moving between lists */
			ObservableList secondarySelection = secondary.getSelection();
			// A selection split across both lists fails this check.
			Checks.check(secondarySelection.containsAll(selection));

			secondarySelection.removeAll(selection);
			primarySelection.addAll(idx, ScrollSync.copyList(selection));
		}

		TableSelections.selectItems(primary.getView(), selection);
	}	
}
