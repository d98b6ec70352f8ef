/*
 * Immutable holder pairing a row and column position with a graph node.
 */
package norterex;

final class IndexedEntry {
	public final int row;
	public final int column;
	public final GraphNode value;

	IndexedEntry(int row, int column, GraphNode line) {
		this.row = row;
		this.column = column;
		this.value = line;
	}
}
