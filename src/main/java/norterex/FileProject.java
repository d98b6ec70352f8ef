package norterex;

import java.io.File;

/**
 * Command executor bound to one file that reloads whenever a project event arrives.
 */
public final class FileProject extends CommandExecutor implements ProjectListener {
  /**
   * @param exec Git executable
   * @param file the file
   */
  public FileProject(GitExecutable exec,
                     File file) {
    super(exec, file);
  }

  /**
   * Reloads on every event.
   *
   * @param sink message sink
   */
  public void onEvent(MessageSink sink) {
    // The sink is ignored; every event triggers a full reload.
    reload();
  }
}
