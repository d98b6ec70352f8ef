/*
 * Immutable pairing of a display name with a GlobPattern; only the name is exposed.
 */
package norterex;

final class LabeledRef {
	private final String name;
	private final GlobPattern target;

	public LabeledRef(String name, GlobPattern target) {
		this.name = name;
		this.target = target;
	}

	public String getName() {
		return name;
	}
}
