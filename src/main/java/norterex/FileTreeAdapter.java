/*
 * Adapts FileNode trees to the NodeOperations interface: it lists children through the owning
 * FileTree, wraps files as new nodes and inserts or appends child nodes.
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
   * A non-directory node gets an empty list from Collections.emptyList; a directory gets the
   * owner's listFiles result for its file.
   */
  public List getChildren(SimpleTreeNode node) {
    FileNode fnode = (FileNode) node;
    if (!fnode.isDirectory())
      return Collections.emptyList();
    File dir = fnode.getFile();
    return owner.listFiles(dir);
  }

  /**
   * Each call wraps the file in a new FileNode and does no lookup among existing nodes.
   */
  public SimpleTreeNode findNode(Object file) {
    return FileNode.create((File) file);
  }

  /**
   * Returns false for every node and file.
   */
  public boolean containsItem(SimpleTreeNode node, Object file) {
    return false;
  }

  public void insertChild(SimpleTreeNode node, int index, SimpleTreeNode child) {
    FileNode parentNode = (FileNode) node;
    FileNode childNode = (FileNode) child;
    parentNode.insert(index, childNode);
  }

  public void addChild(SimpleTreeNode node, SimpleTreeNode child) {
    FileNode parentNode = (FileNode) node;
    FileNode childNode = (FileNode) child;
    parentNode.add(childNode);
  }

  /**
   * Returns the compareNames result of the node's file name against the item's file name, so the
   * sign reflects name order rather than a child position.
   */
  public int indexOfChild(SimpleTreeNode node, Object item) {
    FileNode inode = (FileNode) node;
    Object i = inode.getFile().getName();
    Object j = ((File) item).getName();

    return PlatformStrings.compareNames((String) i, (String) j);
  }
}
