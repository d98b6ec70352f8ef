package norterex;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Tree operations over file nodes; only directories list children.
 */
class FileTreeAdapter implements NodeOperations<File> {
  final FileTree owner;

  FileTreeAdapter(FileTree owner) {
    this.owner = owner;
  }

  public List getChildren(NodeBase node) {
    FileNode fnode = (FileNode) node;
    if (!fnode.isDirectory())
      return Collections.emptyList();
    File dir = fnode.getFile();
    return owner.listFiles(dir);
  }

  public NodeBase createNode(File file) {
    return FileNode.create(file);
  }

  /**
   * Always refuses, so files are never added as children through this adapter.
   */
  public boolean acceptsChild(NodeBase node, File file) {
    return false;
  }

  public void insertChild(NodeBase node, int index, NodeBase child) {
    FileNode parentNode = (FileNode) node;
    FileNode childNode = (FileNode) child;
    parentNode.insert(index, childNode);
  }

  public void addChild(NodeBase node, NodeBase child) {
    FileNode parentNode = (FileNode) node;
    FileNode childNode = (FileNode) child;
    parentNode.add(childNode);
  }

  /**
   * Orders by file name with the same rule as FileNameComparator, so node order and sorted
   * listings agree.
   */
  public int compareNodes(NodeBase node, File file) {
    FileNode inode = (FileNode) node;
    Object i = inode.getFile().getName();
    Object j = file.getName();

    return FileNameOrder.compare((String) i, (String) j);
  }
}
