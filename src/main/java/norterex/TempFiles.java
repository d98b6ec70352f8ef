package norterex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The application's temporary directory below the system temp directory. A lock file in it stays
 * open while the application runs; at shutdown the stream is closed and the directory deleted.
 */
final class TempFiles {
  private static final TraceLogger LOG = ServiceLocator.find("q.io.tempFiles");

  /**
   * Null when the directory could not be created; temp files then go to the system temp
   * directory and are not removed at shutdown.
   */
  static final File ROOT = createRoot();

  private TempFiles() {
  }

  /**
   * Creates an empty file with the given name in a new directory of its own below ROOT, so the
   * file keeps its name, e.g. for external tools that go by the extension.
   */
  static File createTempFile(String prefix, String suffix, String name) throws IOException {
    File dir = FileUtils2.createTempDir(ROOT, prefix, suffix);
    File file = new File(dir, name);
    file.createNewFile();
    return file;
  }

  private static File createRoot() {
    try {
      File root = FileUtils2.createTempDir("norterex", ".tmp");
      FileOutputStream lock = new FileOutputStream(new File(root, ".lock"));
      Runtime.getRuntime().addShutdownHook(new ShutdownStreamCloser("Temp Files Cleanup", lock));
      return root;
    } catch (IOException e) {
      LOG.warn("Can't create the temp directory.", e);
      return null;
    }
  }
}
