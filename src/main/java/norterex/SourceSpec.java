/*
 * Pairs an object key with a ref that must not be a branch, a remote or a tag.
 */
package norterex;

public class SourceSpec implements Node {

	private final ObjectIdKey source;
	private final GitRef spec;
	private final GitRef fallbackSpec;

	public SourceSpec(ObjectIdKey source, GitRef spec, GitRef fallback) {
		// Runs before the null checks, so a null spec fails here on isBranch.
		Checks.check(!spec.isBranch() && !spec.isRemote() && !spec.isTag());

		this.source = Checks.notNull(source);
		this.spec = Checks.notNull(spec);
		this.fallbackSpec = (fallback != null) ? fallback : spec;
	}

	public ObjectIdKey getNodeModel() {
		return source;
	}

	public GitRef getSelectionModel() {
		return spec;
	}

	@Override
	public String toString() {
		return "" + source + "(" + spec + ")";
	}
}
