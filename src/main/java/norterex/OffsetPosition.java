/*
 * Position that always reports the offset given at construction; it does not follow later document
 * edits.
 */
package norterex;

import javax.swing.text.Position;

/**
 * Simple implementation of Position.
 */
final class OffsetPosition implements Position {

	private final int offset;

	public OffsetPosition(final int offset) {
		this.offset = offset;
	}

	public int getOffset() {
		return offset;
	}

}
