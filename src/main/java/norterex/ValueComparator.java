package norterex;

/**
 * Compares a stored int against the value of the node; the node must be a BaseElement or the cast
 * fails.
 */
final class ValueComparator implements NodeComparator {

	private int value;
	
	public void setValue(int value) {
		this.value = value;
	}
	
	public int compareTo(AvlNode node) {
		int v = ((BaseElement)node).getValue();
		
		return value < v ? -1 : value > v ? 1 : 0; 
	}
}
