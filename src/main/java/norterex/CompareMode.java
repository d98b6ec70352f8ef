/*
 * Closed set of three comparison modes, each with a machine name and a user-facing label; the
 * private constructor means no other instances can exist.
 */
package norterex;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CompareMode extends NamedValue {
	public static final CompareMode workingTreeVsIndex = new CompareMode("working-tree-vs-index", "Index vs. Working Tree");
	public static final CompareMode workingTreeVsHead = new CompareMode("working-tree-vs-head", "Head vs. Working Tree");
	public static final CompareMode indexVsHead = new CompareMode("index-vs-head", "Head vs. Index");

	/**
	 * Fixed order of the modes for display; the list cannot be modified.
	 */
	public static final List all = Collections.unmodifiableList(Arrays.asList(workingTreeVsIndex, workingTreeVsHead, indexVsHead));

	private final String label;

	private CompareMode(String name, String label) {
		super(name);

		this.label = label;
	}

	public String getLabel() {
		return label;
	}

}
