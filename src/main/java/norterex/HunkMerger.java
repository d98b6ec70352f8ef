package norterex;

import java.util.List;

/**
 * Merges differences in order to reduce the number of blocks while preserving progressing indices.
 */
public class HunkMerger {

	/**
	 * Combines contiguous blocks.
	 */
	public static void coalesce(List changes) {
		Region2 previous = null;
		int i = 0;
		while (i < changes.size()) {
			final Region2 change = (Region2)changes.get(i);
			if (previous == null) {
				previous = change;
				i++;
				continue;
			}
			Assertions.checkTrue(previous.getFirstEnd() < change.getFirstStart());
			Assertions.checkTrue(previous.getSecondEnd() < change.getSecondStart());
			// Merging requires adjacency on both sides; adjacency on only one side keeps the
			// blocks separate.
			if (previous.getFirstEnd() + 1 != change.getFirstStart()) {
				// there is at least one block of common lines in between
				Assertions.checkTrue(previous.getSecondEnd() != change.getSecondStart() + 1);
				previous = change;
				i++;
				continue;
			}
			if (previous.getSecondEnd() + 1 != change.getSecondStart()) {
				// there is at least one block of common lines in between
				Assertions.checkTrue(previous.getFirstEnd() != change.getFirstStart() + 1);
				previous = change;
				i++;
				continue;
			}
			// there is no block of common lines in between, merge into single block
			previous.setFirstEnd(change.getFirstEnd());
			previous.setSecondEnd(change.getSecondEnd());
			changes.remove(i);
		}
	}

	private final IndexedRange oldText;

	private final IntPairChecker equivalence;

	public HunkMerger(final IndexedRange oldText, final IntPairChecker equivalence) {
		Assertions.checkNotNull(oldText);
		Assertions.checkNotNull(equivalence);
		this.oldText = oldText;
		this.equivalence = equivalence;
	}

	/**
	 * Merges hunks iteratively to preserve indices if possible.
	 */
	public void mergeHunks(final List changes) throws DefaultContainer {
		if (changes.isEmpty()) {
			return;
		}
		coalesce(changes);
		int i = 0;
		while (i < changes.size()) {
			// After a merge the same index holds a new block, so the index is not advanced.
			if (mergeWithPrevious(changes, i, true)) {
				continue;
			}
			i++;
		}
		int k = 0;
		while (k < changes.size()) {
			if (mergeWithNext(changes, k)) {
				continue;
			}
			k++;
		}
	}

	/**
	 * Merges a block with the preceding one if equivalent, otherwise returns false.
	 */
	public boolean mergeWithPrevious(final List changes, final int idx, final boolean dry) throws DefaultContainer {
		if (idx == 0) {
			return false;
		}
		final Region2 previousChange = (Region2)changes.get(idx - 1);
		final Region2 change = (Region2)changes.get(idx);
		int prevFileAEnd = previousChange.getFirstEnd();
		int prevFileBEnd = previousChange.getSecondEnd();
		int fileAStart = change.getFirstStart();
		int fileAEnd = change.getFirstEnd();
		int fileBStart = change.getSecondStart();
		int fileBEnd = change.getSecondEnd();
		Assertions.checkTrue(fileAStart > prevFileAEnd);
		Assertions.checkTrue(fileBStart > prevFileBEnd);
		Assertions.checkTrue(fileAStart <= fileAEnd || fileBStart <= fileBEnd);
		// Merging needs equal gaps on both sides. For example, gaps of 3 and 3 may merge, while 3
		// and 2 cannot.
		if (fileAStart - prevFileAEnd != fileBStart - prevFileBEnd) {
			// can't merge
			return false;
		}
		while (fileAStart > prevFileAEnd + 1 && (fileAStart > fileAEnd || equivalence.isLess(fileAStart - 1, fileAEnd)) &&
				(fileBStart > fileBEnd || equivalence.isGreater(fileBStart - 1, fileBEnd))) {
			/*
				Extend region to the end of the last common block. Stop if either of the regions is going to be inserted
				or deleted as a whole:

				changes:    0    1              0    1
						\      /          \      /
				previous:   0                   0
			*/
			fileAStart--;
			fileAEnd--;
			fileBStart--;
			fileBEnd--;
		}
		// With dry set, a block that moved without reaching its predecessor is left unchanged and
		// false is returned.
		if (fileAStart > prevFileAEnd + 1) {
			// extended change has been changed, no possible merge with previous change
			if (dry) {
				return false;
			}
			change.setFirstStart(fileAStart);
			change.setFirstEnd(fileAEnd);
			change.setSecondStart(fileBStart);
			change.setSecondEnd(fileBEnd);
		} else {
			// merge and remove current change
			previousChange.setFirstEnd(previousChange.getFirstEnd() + (fileAEnd - fileAStart + 1));
			previousChange.setSecondEnd(previousChange.getSecondEnd() + (fileBEnd - fileBStart + 1));
			changes.remove(idx);
		}
		return true;
	}

	/**
	 * Merges a block with the succeeding one if equivalent, otherwise returns false.
	 */
	public boolean mergeWithNext(final List changes, final int idx) throws DefaultContainer {
		final Region2 nextChange = idx < changes.size() - 1 ? (Region2)changes.get(idx + 1) : null;
		final Region2 change = (Region2)changes.get(idx);
		// The last block is bounded by oldText's first and last values instead of the next block's
		// starts.
		final int maxFileAEnd = nextChange != null ? nextChange.getFirstStart() : oldText.getFirst();
		final int maxFileBEnd = nextChange != null ? nextChange.getSecondStart() : oldText.getLast();
		int fileAStart = change.getFirstStart();
		int fileAEnd = change.getFirstEnd();
		int fileBStart = change.getSecondStart();
		int fileBEnd = change.getSecondEnd();
		Assertions.checkTrue(fileAEnd < maxFileAEnd);
		Assertions.checkTrue(fileBEnd < maxFileBEnd);
		Assertions.checkTrue(fileAStart <= fileAEnd || fileBStart <= fileBEnd);
		while (fileAEnd < maxFileAEnd - 1 && fileBEnd < maxFileBEnd - 1 && (fileAStart > fileAEnd || equivalence.isLess(fileAStart,
				fileAEnd + 1)) &&
				(fileBStart > fileBEnd || equivalence.isGreater(fileBStart, fileBEnd + 1))) {
			/*
				Extend the block by one line.
			*/
			fileAStart++;
			fileAEnd++;
			fileBStart++;
			fileBEnd++;
		}
		// Reaching the next block on both sides absorbs this block into it by moving its start
		// back by this block's length.
		if (nextChange != null && fileAEnd == maxFileAEnd - 1 && fileBEnd == maxFileBEnd - 1) {
			/*
				Merge with next change.
			*/
			nextChange.setFirstStart(nextChange.getFirstStart() - (fileAEnd - fileAStart + 1));
			nextChange.setSecondStart(nextChange.getSecondStart() - (fileBEnd - fileBStart + 1));
			changes.remove(idx);
			return true;
		}
		change.setFirstStart(fileAStart);
		change.setFirstEnd(fileAEnd);
		change.setSecondStart(fileBStart);
		change.setSecondEnd(fileBEnd);
		return false;
	}
}
