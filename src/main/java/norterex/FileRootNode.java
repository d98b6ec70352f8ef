/*
 * Tree node for a file or directory. It is built either from a File or as the top node labelled
 * with the computer name, and its children are filled in later from a list. For a file with a
 * non-empty name, that name is both the display name and the plain name. A file with an empty name
 * shows its absolute path, and its plain name drops the trailing separator. The loaded flag
 * records whether children were filled in.
 */
package norterex;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public final class FileRootNode extends SimpleTreeNode {
  public static FileRootNode fromFile(File file) {
    final String uiName;
    final String name;
    final boolean link;
    final boolean hidden;
    // A filesystem root such as / has an empty getName, so it takes the else branch.
    if (file.getName().length()>0) {
      uiName = file.getName();
      name = uiName;
      link = FileUtils2.isSymbolicLink(file);
      hidden = FileUtils2.isHiddenFile(file);
    } else {
      uiName = file.getAbsolutePath();
      name = FileUtils2.withoutTrailingSeparator(uiName);
      // Root entries are not checked for being links or hidden.
      link = false;
      hidden = false;
    }
    return new FileRootNode(file, uiName, name, link, hidden);
  }

  public static FileRootNode forRoot() {
    // Where the separator is / the top node wraps the single root /; elsewhere it has no
    // directory.
    return new FileRootNode(File.separatorChar=='/' ? new File("/") : null,
        UiMessages.getComputer(), null, false, false);
  }

  private FileRootNode(File directory, String uiName, String name, boolean link, boolean hidden) {
    this.directory = directory;
    this.uiName = uiName;
    this.name = name;
    this.link = link;
    this.hidden = hidden;
  }

  @Override
  public String toString() {
    return "uiName = "+uiName+", directory = "+directory+(link ? ", link" : "");
  }

  public File getDirectory() {
    return directory;
  }

  public String getName() {
    return name;
  }
  
  public String getUiName() {
    return uiName;
  }

  public boolean isLink() {
    return link;
  }

  public boolean isHidden() {
    return hidden;
  }

  public boolean isLoaded() {
    return loaded;
  }

  public void setLoaded(boolean value) {
    this.loaded = value;
  }

  /**
   * Any existing children are replaced; each list element must be a FileRootNode or the cast
   * fails.
   */
  public void loadChildren(List files) {
    removeAllChildren();
    for (Iterator iter = files.iterator(); iter.hasNext();) {
      final FileRootNode elem = (FileRootNode) iter.next();
      appendChild(elem);
    }
    this.loaded = true;
  }

  public void insertChild(int index, FileRootNode obj) {
    // The cast picks the SimpleTreeNode overload, so this narrower overload does not call itself.
    insertChild(index, (SimpleTreeNode) obj);
  }

  public void removeChild(FileRootNode obj) {
    removeChild((SimpleTreeNode) obj);
  }

  final private File directory;
  final private boolean link;
  final private boolean hidden;
  private final String uiName;
  private final String name;
  private boolean loaded;
}
