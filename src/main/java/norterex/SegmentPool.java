/*
 * One shared pool of Segment objects for the process. obtain takes the most recently released
 * segment, or a new TextSegment when the pool is empty. release pools only TextSegments, after
 * clearing their array and count. Access to the list is synchronized on the pool; nothing caps the
 * pool's size.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.text.Segment;

class SegmentPool {

	private static SegmentPool instance = new SegmentPool();
	private List segments = new ArrayList(11);

	public static SegmentPool getInstance() {
		return instance;
	}

	public static Segment obtain() {
		return getInstance().takeSegment();
	}

	public static void release(Segment segment) {
		getInstance().recycle(segment);
	}

	public SegmentPool() {
	}

	public Segment takeSegment() {
		synchronized (this) {
			int size = segments.size();
			if (size > 0) {
				return (Segment) segments.remove(size - 1);
			}
		}
		// The new segment is made outside the lock, since creating it touches no shared state.
		return new TextSegment();
	}

	public void recycle(Segment segment) {
		// Segments of any other type are not pooled and are simply dropped.
		if (segment instanceof TextSegment) {
			synchronized (this) {
				// Clearing the array stops a pooled segment from keeping the last text it pointed
				// at reachable.
				segment.array = null;
				segment.count = 0;
				segments.add(segment);
			}
		}
	}
}
