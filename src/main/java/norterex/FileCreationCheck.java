/*
 * Decides, with dialogs, whether a chosen file may be written. A directory is refused. If the
 * parent exists, or the name has no parent, an existing file may need the user's overwrite
 * consent. Otherwise the user is asked to create the missing parent, and a failure to create it is
 * reported and refuses the file.
 */
package norterex;

import java.io.File;
import java.io.IOException;

public final class FileCreationCheck implements FileAcceptor {
  /**
   * When true, an existing target triggers the overwrite question; when false, existing files are
   * accepted silently.
   */
  private final boolean overwrite;
  private final String description;
  private final ParentWindow frame;

  // factory methods

  public static FileAcceptor create(String description, ParentWindow frame) {
    // Asking before overwriting is the default.
    return create(description, frame, true);
  }

  public static FileAcceptor create(String description, ParentWindow frame, boolean overwrite) {
    return new FileCreationCheck(description, frame, overwrite);
  }

  public static boolean confirmOverwrite(File targetFile, String description, ParentWindow frame) {
    boolean overwrite;

    // A file that does not exist needs no confirmation and passes without any dialog.
    if (! targetFile.exists()) {
      return true;
    }

    overwrite = Dialogs.confirm(description, UiMessages.getOverwriteMessage(targetFile),
                             UiMessages.getOverwriteInfo(), UiMessages.getOverwriteButtonLabel(), true, frame);

    return overwrite;
  }

  // constructor

  private FileCreationCheck(String description, ParentWindow frame, boolean overwrite) {
    this.overwrite = overwrite;
    this.description = Checks.notNull(description);
    this.frame = Checks.notNull(frame);
  }

  // FileAcceptor interface

  public boolean accept(File targetFile) {
    File parent;
    boolean create;
    // This local shadows the field; the field is read below as this.overwrite.
    boolean overwrite;

    if (targetFile.isDirectory()) {
      Dialogs.showDebugDialog(this.description,
                         UiMessages.getDirectorySpecifiedSaveMessage(),
                         UiMessages.getDirectorySpecifiedSaveInfo(), frame);
      return false;
    }

    // A relative file name without a directory has a null parent, which is treated as an existing directory.
    parent = targetFile.getParentFile();
    if (parent == null || parent.exists()) {
      if (this.overwrite) {
        overwrite = confirmOverwrite(targetFile, this.description, this.frame);
        if (! overwrite) {
          return false;
        }
      }
    } else {
      create = Dialogs.confirm(this.description,
                                  UiMessages.getCreateDirectoryMessage(parent),
                                  UiMessages.getCreateDirectoryInfo(),
                                  UiMessages.getCreateButtonLabel(), false, frame);
      if (! create) {
        return false;
      }
      try {
        // The parent is created only after the user agrees; declining or an IOException makes
        // accept return false.
        FileUtils2.ensureDirectory(parent);
      } catch (IOException e) {
        Dialogs.showDebugDialog(this.description, UiMessages.getCouldNotCreateDirectoryMessage(parent),
                           UiMessages.getCouldNotCreateDirectoryInfo(), frame);
        return false;
      }
    }

    return true;
  }

}
