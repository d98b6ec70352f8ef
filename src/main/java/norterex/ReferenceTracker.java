/*
 * Counts references per tracked object and gives each distinct object a stable index while it is
 * referenced. Each map value packs the index into the low 32 bits and the count into the high 32
 * bits of one long. update acquires the left line and releases the right one. Indexes come from a
 * counter that only grows, so a released index is never handed out again.
 */
package norterex;

import java.util.HashMap;
import java.util.Map;

public final class ReferenceTracker
		implements ThreeWayHandler
{
	private final Map refCounts = new HashMap();

	private int nextIndex = 0;

	public ReferenceTracker() {
	}

	public void update(Labelled pLeft, Labelled pRight, LineEdit pResult) {
		if( pLeft != null ) {
			acquire(pLeft);
		}
		if( pRight != null ) {
			release(pRight);
		}
	}

	public int getNextIndex() {
		return nextIndex;
	}

	public void acquire(Labelled pTracked) {
		// The object is wrapped in a HashedKey for lookup. A second acquire of an equal key
		// returns the same index and raises its count.
		pTracked.setIndex( acquireIndex(new HashedKey(pTracked)) );
	}

	public void release(Labelled pTracked) {
		// Releasing an object that is not in the map passes false to Checks.check. The object's
		// index becomes -1 even when other references keep its entry alive.
		Checks.check( releaseIndex(new HashedKey(pTracked)) );
		pTracked.setIndex(-1);
	}

	private int acquireIndex(HashedKey pHolder) {
		Long mapValue = (Long)refCounts.get(pHolder);

		int index;
		int count;
		if( mapValue == null ) {
			index = nextIndex;
			count = 1;

			nextIndex++;
		}
		else {
			index = extractIndex( mapValue.longValue() );
			count = extractCount( mapValue.longValue() ) + 1;
		}

		mapValue = new Long( pack(index, count) );
		refCounts.put(pHolder, mapValue);

		return index;
	}

	/**
	 * @return true if the holder was found, false if not
	 */
	private boolean releaseIndex(HashedKey pHolder) {
		Long mapValue = (Long) refCounts.get(pHolder);
		if( mapValue == null ) {
			return false;
		}

		int index = extractIndex( mapValue.longValue() );
		int count = extractCount( mapValue.longValue() ) - 1;
		Checks.check(count >= 0);

		// At count zero the entry is removed, so a later acquire of the same object gets a fresh
		// index.
		if( count == 0 ) {
			refCounts.remove(pHolder);
		}
		else {
			mapValue = new Long( pack(index, count) );
			refCounts.put(pHolder, mapValue);
		}

		return true;
	}

	// 32 bits = index; 32 bits = count:
	private long pack(int pIndex, int pCount) {
		// Example: index 5 and count 2 give 0x0000000200000005; extractIndex reads back 5 and
		// extractCount reads back 2.
		return ((long)pCount << 32) | (long)pIndex;
	}

	private int extractIndex(long pData) {
		return (int)pData;
	}

	private int extractCount(long pData) {
		return (int)(pData >> 32);
	}

	public void handle(TextLine pLeft, TextLine pRight, LineEdit pResult) {
		update( (Labelled)pLeft, (Labelled)pRight, pResult );
	}
}
