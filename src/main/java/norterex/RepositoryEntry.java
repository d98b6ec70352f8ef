/*
 * Holds one repository path together with its commit details, an optional list of child entries
 * and an include-ignored flag.
 */
package norterex;

import java.util.Collections;
import java.util.List;

public final class RepositoryEntry {
	private final UnixPath target;
	private final CommitDetails source;
	private final boolean includeIgnored;
	private final List children;

	public RepositoryEntry(UnixPath target, CommitDetails details, List children, boolean includeIgnored) {
		this.target = Checks.notNull(target);
		this.source = Checks.notNull(details);
		// The list is kept as passed, not copied, so later changes by the caller show through
		// getChildren's unmodifiable view.
		this.children = children;
		this.includeIgnored = includeIgnored;
	}

	@Override
	public String toString() {
		return target.getPath();
	}

	/**
	 * @return the target (never null)
	 */
	public UnixPath getTarget() {
		return target;
	}

	public CommitDetails getSource() {
		return source;
	}

	/**
	 * @return an unmodifiable view of the children (null, if there are none)
	 */
	public List getChildren() {
		return children != null ? Collections.unmodifiableList(children) : null;
	}

	public boolean isIncludeIgnored() {
		return includeIgnored;
	}
}
