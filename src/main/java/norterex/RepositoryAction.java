/*
 * Callback contract for refreshing a repository location, which may fail with ProgramException.
 */
package norterex;

public interface RepositoryAction {

  void refresh(RepositoryLocation target) throws ProgramException;
}
