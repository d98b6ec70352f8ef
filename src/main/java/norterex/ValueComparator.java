package norterex;

/**
 * Compares a stored int against the index of the node; the node must be a BaseElement or the cast
 * fails.
 */
final class ValueComparator implements Ranker {

	private int value;
	
	public void setValue(int value) {
		this.value = value;
	}
	
	public int compare(AvlNode node) {
		int v = ((BaseElement)node).getLineIndex();
		
		return value < v ? -1 : value > v ? 1 : 0; 
	}
}
