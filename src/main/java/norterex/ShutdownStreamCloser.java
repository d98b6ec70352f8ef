/*
 * Thread meant to run at process shutdown: it closes a file stream and then deletes the temp-file
 * root recursively.
 */
package norterex;

import java.io.FileOutputStream;
import java.io.IOException;

final class ShutdownStreamCloser extends Thread {
   final FileOutputStream stream;

   ShutdownStreamCloser(String name, FileOutputStream stream) {
      super(name);
      this.stream = stream;
   }

   public void run() {
      try {
         this.stream.close();
      } catch (IOException e) {
         // ignored, the process is shutting down
      }

      // Deletion runs even when closing fails, because the IOException is swallowed.
      FileUtils2.deleteRecursively(TempFiles.ROOT);
   }
}
