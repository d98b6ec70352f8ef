package norterex;

/**
 * Holds a type.
 *
 */
public class TypeHolder {
	/** The file status type of this object. */
	private final FileStatus2 type;

	/**
	 * Compares two type holders structurally.
	 *
	 * @param v1 the first holder to compare
	 * @param v2 the second holder to compare
	 * @return whether v1 and v2 are structurally equal with respect to their {@link #getType()}
	 */
	public static boolean equalTypes(TypeHolder v1, TypeHolder v2) {
		// Two nulls are equal; one null is never equal to a holder.
		if (v1 == null) {
			return v2 == null;
		} else if (v2 == null) {
			return false;
		} else if (!CompareUtils.areEqual(v1.type, v2.type)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Constructs the holder.
	 *
	 * @param type the type of this node
	 * @throws NullPointerException if type is null
	 */
	public TypeHolder(FileStatus2 type) {
		// Guarantees getType never returns null.
		Checks.notNull(type);

		this.type = type;
	}

	@Override
	public String toString() {
		return "type=" + type;
	}

	/** @return the type */
	public FileStatus2 getType() { return type; }
}
