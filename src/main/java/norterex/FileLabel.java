/*
 * Label that shows a file's absolute path, or clears its text when given null.
 */
package norterex;

import java.io.File;

final class FileLabel extends PlaceholderLabel {

  public FileLabel() {
    super();
  }

  public void setFile(final File path) {
    if (path == null) {
      setText(null);
    }
    else {
      setText(path.getAbsolutePath());
    }
  }
}
