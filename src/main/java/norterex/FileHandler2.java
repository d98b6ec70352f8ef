/*
 * Callback for files and folders reported together with their depth, and for file removals.
 */
package norterex;

import java.io.File;

interface FileHandler2 {

  boolean handleFile(File file, int depth, boolean folder);

  void removeFile(File file);

}
