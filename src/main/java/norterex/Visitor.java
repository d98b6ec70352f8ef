/*
 * Callback given a RepositoryLocation together with a Depth.
 */
package norterex;

public interface Visitor {
	void visit(RepositoryLocation location, Depth depth);
}
