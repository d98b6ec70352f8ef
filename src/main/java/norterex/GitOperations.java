/*
 * Merge, commit, checkout and reset operations; each reports through a MessageSink and may throw
 * ProgramException.
 */
package norterex;

public interface GitOperations {

  void mergeBranches( RepositoryUrl repository,
                      ObjectIdKey commonAncestor,
                      RepositoryUrl source,
                      MessageSink messages ) throws ProgramException;

  void commit( MessageSink messages ) throws ProgramException;

  void checkout( MessageSink messages ) throws ProgramException;

  void reset( MessageSink messages ) throws ProgramException;

}
