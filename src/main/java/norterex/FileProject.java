package norterex;

import java.io.File;

/**
 * Operation on one directory that this implementation does not support: it always fails with a
 * FeatureException, so that a FallbackHandler runs its fallback instead.
 */
public final class FileProject extends CommandExecutor implements Operation {
  /**
   * @param exec Git executable
   * @param file the file
   */
  public FileProject(GitExecutable exec,
                     File file) {
    super(exec, file);
  }

  /**
   * Always throws a FeatureException.
   *
   * @param sink message sink
   */
  public void apply(MessageSink sink) {
    // The sink is ignored; nothing is run.
    features();
  }
}
