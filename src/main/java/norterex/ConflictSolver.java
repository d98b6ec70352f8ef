package norterex;

import java.io.File;
import java.util.Map;

/**
 * Implementation of the {@link Opener} contract as a wrapper for
 * {@link FileStarter}.
 */
public final class ConflictSolver implements Opener {
  private final FileStarter opener;
  private final Map properties;
  private final String path;
  private final File file;
  private final TaskRunner2 listener;
  private final ParentWindow credentials;

  /**
   * Creates new ConflictSolver.
   * @param opener opener to call.
   * @param properties additional command properties.
   * @param path path to the file.
   * @param file file to process.
   * @param listener listener passed to the opener.
   * @param credentials parent window passed to the opener.
   */
  public ConflictSolver(FileStarter opener, Map properties,
                        String path, File file, TaskRunner2 listener,
                        ParentWindow credentials) {
    // Only stores references; nothing is checked for null here, so a null opener fails only when
    // open runs.
    this.opener = opener;
    this.properties = properties;
    this.path = path;
    this.file = file;
    this.listener = listener;
    this.credentials = credentials;
  }

  /** {@inheritDoc} */
  public void open() {
    // The boolean argument is always false, and the parent window is passed before the listener.
    opener.executeAndReport(properties, false, path, file, credentials, listener);
  }

}
