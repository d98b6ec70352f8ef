/*
 * One operation run against a repository location; it may throw ProgramException.
 */
package norterex;

public interface RepositoryAction {

  void perform(RepositoryLocation target) throws ProgramException;
}
