/*
 * Adapts FileRootNode instances to the generic NodeOperations tree interface. Each node is cast to
 * FileRootNode, child listing goes to the owning FileTree, and inserts and removals go to the
 * parent node itself.
 */
package norterex;

import java.io.File;
import java.util.Collections;
import java.util.List;

class FileTreeAdapter implements NodeOperations {
  final FileTree owner;

  FileTreeAdapter(FileTree owner) {
    this.owner = owner;
  }

  /**
   * A node whose directory exists but is not a directory has no children; a null directory is
   * passed on to the owner's listFiles.
   */
  public List getChildren(SimpleTreeNode node) {
    FileRootNode fnode = (FileRootNode) node;
    File dir = fnode.getDirectory();
    // The computer node has no directory where the roots are drives; it lists the roots.
    if (dir != null && !dir.isDirectory())
      return Collections.emptyList();
    return owner.listFiles(dir);
  }

  public SimpleTreeNode findNode(Object file) {
    return FileRootNode.fromFile((File) file);
  }

  /**
   * Always reports false for any node and item.
   */
  public boolean containsItem(SimpleTreeNode node, Object file) {
    return false;
  }

  public void insertChild(SimpleTreeNode node, int index, SimpleTreeNode child) {
    FileRootNode parentNode = (FileRootNode) node;
    FileRootNode childNode = (FileRootNode) child;
    parentNode.insertChild(index, childNode);
  }

  public void removeChild(SimpleTreeNode node, SimpleTreeNode child) {
    FileRootNode parentNode = (FileRootNode) node;
    FileRootNode childNode = (FileRootNode) child;
    parentNode.removeChild(childNode);
  }

  /**
   * Returns the result of comparing the node's directory name with the item's file name through
   * PlatformStrings.compareNames; the node needs a non-null directory, or the getName call fails
   * with a NullPointerException.
   */
  public int indexOfChild(SimpleTreeNode node, Object item) {
    FileRootNode inode = (FileRootNode) node;
    Object i = inode.getDirectory().getName();
    Object j = ((File) item).getName();

    return PlatformStrings.compareNames((String) i, (String) j);
  }
}
