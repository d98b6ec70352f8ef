/*
 * Writes char arrays one after another into a single pool row of fixed capacity and returns a
 * slice for each write. For example, with capacity 10 a 4-char append gives a slice with length 4
 * and start 0, leaving 6 free.
 */
package norterex;

final class CharBuffer {

	private final Pool pool;
	private final int index;
	private final int capacity;
	private int position;

	public CharBuffer(Pool pool1, int i, int j) {
		pool = pool1;
		capacity = i;
		index = j;
		position = 0;
		pool1.addRow(j, i);
	}

	public char[] getArray() {
		return pool.getRow(index);
	}

	public BufferSlice append(char[] ac) {
		Checks.check(remaining() >= ac.length);
		System.arraycopy(ac, 0, pool.getRow(index), position, ac.length);
		BufferSlice bufferslice = new BufferSlice(this, ac.length, position);
		position += ac.length;
		return bufferslice;
	}

	public int remaining() {
		return capacity - position;
	}
}
