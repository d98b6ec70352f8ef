/*
 * Adapts trees of ValueNode for generic tree code. Children come from the converter applied to a
 * node's value, new nodes share the key extractor, and keys are its formatted values.
 */
package norterex;

import java.util.List;

final class TreeNodeAdapter2 implements NodeOperations {

	private final ValueConverter source;
	private final ValueFormatter keyExtractor;

	public TreeNodeAdapter2(ValueConverter source, ValueFormatter keyExtractor) {
		this.keyExtractor = keyExtractor;
		// Only source is null-checked; keyExtractor is stored even if null.
		Checks.notNull(source);
		this.source = source;
	}

	public List getChildren(SimpleTreeNode node) {
		// Any node that isn't a ValueNode fails here with a ClassCastException.
		Object obj = ((ValueNode) node).getValue();
		return source.convert(obj);
	}

	public SimpleTreeNode findNode(Object childValue) {
		return new ValueNode(childValue, this.keyExtractor);
	}

	/**
	 * Always returns true, after replacing the node's value with childValue.
	 */
	public boolean containsItem(SimpleTreeNode node, Object childValue) {
		ValueNode dirNode = (ValueNode) node;
		dirNode.assignValue(childValue);
		return true;
	}

	public void insertChild(SimpleTreeNode parent, int index, SimpleTreeNode child) {
		ValueNode parentDirNode = (ValueNode) parent;
		parentDirNode.insertChild(index, (ValueNode) child);
	}

	public void removeChild(SimpleTreeNode parent, SimpleTreeNode child) {
		ValueNode parentDirNode = (ValueNode) parent;
		parentDirNode.removeChild((ValueNode) child);
	}

	public int indexOfChild(SimpleTreeNode parent, Object subValue) {
		ValueNode parentDirNode = (ValueNode) parent;
		// Returns a comparison rather than a position, from CompareUtils.compareNullsLast on the
		// parent's formatted key and the child value's formatted key, for example a negative
		// number for keys "a" and "b".
		return CompareUtils.compareNullsLast(
		          (Comparable) this.keyExtractor.format(parentDirNode.getValue()),
		          (Comparable) this.keyExtractor.format(subValue));
	}

}
