/*
 * Static helpers that log I/O and Git failures and show them in a debug dialog, and that set
 * unreadable files aside under a .corrupt suffix.
 */
package norterex;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Set;

public final class ErrorReports {
  public static void recordCorruptFile(Exception error, File file, TraceLogger logger, Set files) {
    quarantineCorruptFile(error, file, logger);
    // Added after the rename, but the set gets the File for the original path, not the .corrupt
    // one.
    files.add(file);
  }

  public static void logFileNotFound(FileNotFoundException error, File file, TraceLogger logger) {
    logger.warn("File '" + file + "' not found. It will be created automatically. Details: " + error.getMessage());
  }

  public static void reportIoError(IOException error, ParentWindow parent, TraceLogger logger) {
    reportIoErrorTitled(error, parent, logger, "Processing Command");
  }

  public static void reportIoErrorTitled(IOException error, ParentWindow parent, TraceLogger logger, String locator) {
    // The exception is logged with its stack trace, while the dialog shows only its message.
    logger.warn(error.getMessage(), error);
    Dialogs.showDebugDialog(locator, "An I/O-error occurred.\n\nDetails:\n" + error.getMessage(), null, parent);
  }

  private static void quarantineCorruptFile(Exception error, File file, TraceLogger logger) {
    String path = file.getAbsolutePath();
    File target = new File(path + ".corrupt");
    // The result of renameTo is not checked; the warning is logged whether or not the rename
    // worked.
    new File(path).renameTo(target);
    logger.warn("Error reading file " + path, error);
  }

  public static void reportGitFailure(ProgramException message, ParentWindow window) {
    Dialogs.showDebugDialog("Git operation failed", "Executing Git operation has failed:", message.getMessage(), window);
  }
}
