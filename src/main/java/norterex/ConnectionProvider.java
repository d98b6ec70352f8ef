package norterex;

/**
 * Provides the current connection.
 */
public interface ConnectionProvider {

  /**
   * Returns the current connection.
   */
  RepositoryConnection getConnection( boolean optional ) throws ProgramException;

}
