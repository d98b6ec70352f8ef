/*
 * Adapts the owning FileChooser's fileFilter to Swing's FileFilter, and always accepts directories
 * whatever that filter says.
 */
package norterex;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class ChooserFileFilter extends FileFilter {
  
  ChooserFileFilter(FileChooser chooser) {
    super();
    owner = chooser;
  }

  @Override
  public boolean accept(File file) {
    // owner.fileFilter is read on each call, so a new value assigned there takes effect at once.
    return file.isDirectory() || owner.fileFilter.accepts(file);
  }

  @Override
  public String getDescription() {
    return owner.fileFilter.getDescription();
  }
  
  final FileChooser owner; 
}
