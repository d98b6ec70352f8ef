/*
 * Holds a file entry's change status, object id and file mode in three final fields set once by
 * the constructor, with a static equality check over all three fields and a text form for logging
 * or debugging.
 */
package norterex;

import org.eclipse.jgit.lib.FileMode;
import org.eclipse.jgit.lib.ObjectId;

/**
 * Entry infos.
 * NB: this class is immutable.
 */
public class TreeEntry2 {

	private final ChangeStatus type;
	private final ObjectId objectId;
	private final FileMode fileMode;

	/**
	 * Two nulls count as equal and a single null as unequal; otherwise the fields are compared in
	 * order and the check stops at the first that differs.
	 */
	public static boolean equalsEntry(TreeEntry2 left, final TreeEntry2 right) {
		if (left == null) return right == null;
		if (right == null) return false;
		if (!CompareUtils.areEqual(left.type, right.type)) return false;
		if (!CompareUtils.areEqual(left.objectId, right.objectId)) return false;
		if (!CompareUtils.areEqual(left.fileMode, right.fileMode)) return false;
		return true;
	}

	/**
	 * @param type type
	 * @param objectId a blob id.
	 * @param fileMode the file mode
	 */
	public TreeEntry2(final ChangeStatus type, final ObjectId objectId, final FileMode fileMode) {
		this.type = type;
		this.objectId = objectId;
		this.fileMode = fileMode;
	}

	public String toString() {
		return "type=" + this.type + " id=" + this.objectId + " fileMode=" + this.fileMode;
	}

	/**
	 * Only the status has an accessor; the id and mode are read only by equalsEntry and toString.
	 */
	public ChangeStatus getType() {
		return this.type;
	}
}
