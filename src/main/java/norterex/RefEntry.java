/*
 * Pairs a ref node with a commit info. Identity rests only on the ref.
 */
package norterex;

public final class RefEntry {

	private final Node ref;
	private final CommitInfo node;
	
	public RefEntry(Node ref, CommitInfo node) {
		this.ref = ref;
		this.node = node;
	}
	
	/**
	 * Hashing and equality ignore the commit info. Two entries for the same ref count as equal
	 * even when their commits differ, and RefSelector.setItems relies on this when it keeps a
	 * selection across list updates.
	 */
	public int hashCode() {
		return ref.hashCode();
	}
	
	public boolean equals(Object obj) {
		if (obj != null && obj.getClass() == RefEntry.class) {
			final RefEntry e = (RefEntry)obj;
			return ref.equals(e.getRef());
		}
		return false;
	}
	
	public Node getRef() {
		return ref;
	}
	
	public CommitInfo getNode() {
		return node;
	}
	
}
