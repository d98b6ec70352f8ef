package norterex;

/**
 * What the clone dialog takes from the project window: the holder of the last local directory
 * and the Github account used to list projects.
 */
interface PageContext {

  FileHolder getPathHolder();

  GithubSettings getOptions();
}
