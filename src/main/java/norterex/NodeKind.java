/*
 * Three singletons, compared by identity, each with a one-character display symbol; combine merges
 * two kinds into one.
 */
package norterex;

public final class NodeKind implements NodeModel {
	public static final NodeKind NONE = new NodeKind("none");
	public static final NodeKind DIRECT = new NodeKind("direct");
	public static final NodeKind INDIRECT = new NodeKind("indirect");
	
	private final String label;

	/**
	 * Any other value, including null, throws IllegalLineException.
	 */
	public static char symbol(NodeKind kind) {
		if (kind == NONE) {
			return ' ';
		} else if (kind == DIRECT) {
			return '*';
		} else if (kind == INDIRECT) {
			return '+';
		} else {
			throw new IllegalLineException();
		}
	}

	public static NodeKind combine(NodeKind first, NodeKind second) {
		// A DIRECT first always wins; otherwise any second value other than NONE gives INDIRECT.
		// For example, combine(NONE, DIRECT) is INDIRECT and combine(INDIRECT, NONE) stays
		// INDIRECT.
		return second != NONE && first != DIRECT ? INDIRECT : first;
	}
	
	private NodeKind(String label) {
		this.label = label;
	}
	
	@Override
	public String toString() {
		return label;
	}
}
