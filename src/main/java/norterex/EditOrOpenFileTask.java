/*
 * Hands a file to the desktop through DesktopBridge. The file is edited when the owner's
 * systemEdit flag is set and opened otherwise. An I/O failure is reported in a debug dialog
 * parented to the callback window, with the file name and absolute path.
 */
package norterex;

import java.io.File;
import java.io.IOException;

class EditOrOpenFileTask implements Opener {
  EditOrOpenFileTask(FileType2 owner, File file, ParentWindow callback) {
    this.options = owner;
    this.file = file;
    this.callback = callback;
  }

  @Override
  public void open() {
    final DesktopBridge peer = DesktopBridge.getInstance();
    // Without a desktop bridge nothing happens, and no dialog is shown.
    if (peer==null) {
      return;
    }
    if (options.systemEdit) {
      try {
        peer.edit(file);
      } catch(IOException e) {
        Dialogs.showDebugDialog("Edit",
            "Could not edit file '"+file.getName()+"'.", "While trying to edit the file "+
            file.getAbsolutePath()+" an I/O-error occurred.\n"+"Details: "+e.getMessage(), callback);
      }
    } else {
      try {
        peer.open(file);
      } catch(IOException e) {
        Dialogs.showDebugDialog("Open",
            "Could not open file '"+file.getName()+"'.", "While trying to open the file "+
            file.getAbsolutePath()+" an I/O-error occurred.\n"+"Details: "+e.getMessage(), callback);
      }
    }
  }

  final File file;
  final ParentWindow callback;
  final FileType2 options;
}
