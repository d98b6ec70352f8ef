/*
 * Callback that receives a RepositoryLocation and may fail with a ProgramException.
 */
package norterex;

public interface Consumer {
	void consume(RepositoryLocation location)
			throws ProgramException;
}
