package norterex;

import java.util.Map;

/**
 * A connection set up for running one git process: the environment variables the process needs,
 * and the cleanup once it has ended.
 */
public interface RepositoryConnection {

  /**
   * Returns the variables to add to the environment of the git process, or null for none.
   */
  Map getEnvironment();

  /**
   * Releases what the connection set up, once the git process has ended.
   */
  void cleanup() throws ProgramException;
}
