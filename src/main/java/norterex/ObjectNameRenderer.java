/*
 * Column under the committer heading whose text casts each value to CommitInfo and shows its
 * committer name.
 */
package norterex;

public final class ObjectNameRenderer extends CompareOperation {
	public ObjectNameRenderer() {
		super(CommitColumnNames.committer());
	}

	protected String getName(CommitInfo info) {
		return info.getCommitterName();
	}

	@Override
	protected String toText(Object o) {
		return getName((CommitInfo) o);
	}
}
