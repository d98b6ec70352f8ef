/*
 * Value key for a JGit object id, with equality, hashing and ordering taken from the id. It always
 * stores a plain ObjectId, never a subclass.
 */
package norterex;

import org.eclipse.jgit.lib.ObjectId;

public final class ObjectIdKey implements Comparable {

	private final ObjectId id;
	
	public ObjectIdKey(String id) {
		super();
		// The string must be non-null and pass ObjectId.isId before it is parsed.
		Checks.check(id != null && ObjectId.isId(id));
		this.id = ObjectId.fromString(id);
	}
	
	public ObjectIdKey(ObjectId id) {
		super();
		Checks.notNull(id);
		// copy() turns an instance of an ObjectId subclass into a plain ObjectId. The class check
		// then enforces this, so equal ids give equal keys whatever their source type.
		ObjectId normalized = id.copy();
		Checks.check(((Object)normalized).getClass() == ObjectId.class);
		this.id = normalized;
	}
	
	public int compareTo2(ObjectIdKey obj) {
		return getId().compareTo(obj.getId());
	}

	public int hashCode() {
		return id.hashCode();
	}
	
	public boolean equals(Object other) {
		// Only another ObjectIdKey can be equal, by comparing ids.
		if (other == null || other.getClass() != getClass()) {
			return false;
		}
		return id.equals(((ObjectIdKey)other).id);
	}
	
	public String toString() {
		return getName();
	}
	
	public ObjectId getId() {
		return id;
	}
	
	public String getName() {
		return id.name();
	}

	public int compareTo(Object other) {
		return compareTo2((ObjectIdKey)other);
	}
}
