/*
 * Tree model of directories whose children are listed from disk only when a node is expanded. The
 * root holds the filesystem roots, or the entries of the only root when there is just one.
 * selectPath walks and expands the tree to a directory while suspendCount is raised, so
 * expandNodeIfReady and scrollNodeVisible do nothing during that programmatic expansion. refresh
 * marks childless nodes for reloading, runs a model update and then selects the previous directory
 * again.
 */
package norterex;

import java.awt.Rectangle;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.tree.TreePath;

public final class FileTree extends LazyTreeModel {

  /**
   * Whether hidden directories are listed; changing it calls refresh.
   */
  private boolean showHidden;

  /**
   * Number of pending {@link #setBusy(boolean)} calls with <code>false</code>.
   */
  private transient int suspendCount;

  public static FileTree create() {
    final FileRootNode root = FileRootNode.forRoot();
    return new FileTree(root);
  }

  private FileTree(FileRootNode root) {
    super(root);
    // The top level is loaded at construction, so the root already has children before any
    // expansion.
    root.loadChildren(childNodes(null));
  }

  /**
   * A node counts as a leaf only when it is loaded and the base model finds no children, so
   * unloaded nodes still show as expandable.
   */
  public boolean isLeaf(Object o) {
    return ((FileRootNode)o).isLoaded() && super.isLeaf(o);
  }

  /**
   * Adds the event handlers.
   */
  protected void installListeners(AutoscrollTree tree) {
    super.installListeners(tree);

    tree.addTreeWillExpandListener(new WillExpandListener(this));
    tree.addTreeExpansionListener(new TreeExpandListener(this));
  }

  public boolean getShowHidden() {
    return showHidden;
  }

  public void setShowHidden(boolean showHidden) {
    // Setting the same value again returns early and skips a refresh.
    if (this.showHidden == showHidden) return;
    
    this.showHidden = showHidden;
    refresh();
  }

  public void expandTo(File dir) {
    selectPath(dir, true);
  }

  /**
   * Refreshes the tree view.
   */
  public void refresh() {
    // Selection and expansion state are taken before the update so they can be restored
    // afterwards.
    final FileRootNode selected = (FileRootNode)TreeSelections.getSingleSelectedNode(getTree());
    final boolean isExpanded = selected != null &&
        getTree().isExpanded(selected.getTreePath());

    // mark nodes without children for reloading
    final NodeIterator iter = new NodeIterator((FileRootNode)getRootNode());
    // Nodes that already have children keep their loaded state.
    while (iter.hasNext()) {
      final FileRootNode node = (FileRootNode)iter.next();
      if (node.getChildCount() == 0)
        node.setLoaded(false);
    }

    TreeModelUpdater.create(this, new FileTreeAdapter(this)).update(getRootNode(), true, null);

    // Reselects by directory rather than by node, and expands it again only if it was expanded
    // before.
    if (selected != null)
      selectPath(selected.getDirectory(), isExpanded);
  }

  /**
   * A null path or a path that is not a directory falls back to the "user.dir" working directory.
   */
  private void selectPath(File path, boolean doExpand) {
    final String absolutePath;
    if (path != null && path.isDirectory())
      absolutePath = path.getAbsolutePath();
    else
      absolutePath = System.getProperty("user.dir");

    // Separators become '/' so findNode can split on them, e.g. C:\Users\ann gives the names "C:",
    // "Users", "ann".
    final FileRootNode newSelection =
        findNode(absolutePath.replace(
            File.separatorChar, '/'));

    // Raising suspendCount makes expandNodeIfReady and scrollNodeVisible return early during the
    // programmatic expand and select; the finally block lowers it again even if expansion throws.
    setBusy(false);
    try {
      final TreePath newSelectionPath = newSelection.getTreePath();

      final AutoscrollTree tree = getTree();
      // expand the last path
      tree.expandPath(doExpand ? newSelectionPath : newSelectionPath.getParentPath());

      // When doExpand is false, only the parent was expanded, so the node is visible but stays
      // collapsed.
      tree.setSelectionPath(newSelectionPath);
      tree.scrollPathToVisible(newSelectionPath);
    }
    finally {
      setBusy(true);
    }

    // Runs after the count is lowered, so it scrolls only when no outer selectPath call is still
    // in progress.
    scrollNodeVisible(newSelection);
  }

  /**
   * Lists the directory again on every call, replacing the node's children, and reports a
   * structure change for that subtree.
   */
  private void expandNode(final FileRootNode node) {
    node.loadChildren(childNodes(node.getDirectory()));
    fireStructureChanged(node.getTreePath());
  }

  /**
   * Scrolls to the union of the node's bounds and those of its visible children, so as much of its
   * contents as fits comes into view.
   */
  void scrollNodeVisible(FileRootNode node) {
    if (!isIdle())
      return;

    final AutoscrollTree tree = getTree();
    final Rectangle r = tree.getPathBounds(node.getTreePath());
    if (r == null)
      return;

    for (Iterator iter = node.getChildren().iterator(); iter.hasNext();) {
      final FileRootNode child = (FileRootNode)iter.next();
      final Rectangle r2 = tree.getPathBounds(child.getTreePath());
      // Children of a collapsed node have no bounds and are skipped.
      if (r2 == null)
        continue;

      r.add(r2);
    }

    tree.scrollRectToVisible(r);
  }

  void expandNodeIfReady(FileRootNode node) {
    if (!isIdle())
      return;

    expandNode(node);
  }

  /**
   * Walks down from the root one name at a time, loading each level before matching the next name.
   * It stops at the first name with no matching child and returns the deepest match, e.g.
   * "/home/ann/gone" yields the node for ann.
   */
  private FileRootNode findNode(String path) {
    FileRootNode parent = (FileRootNode)getRootNode();
    expandNode(parent);
    
    for (StringTokenizer st = new StringTokenizer(path, "/"); st.hasMoreTokens();) {
      final String name = st.nextToken();

      final FileRootNode child = findChild(parent, name);
      if (child == null)
        break;

      parent = child;
      expandNode(parent);
    }

    return parent;
  }

  private boolean isIdle() {
    return suspendCount == 0;
  }

  /**
   * Each setBusy(false) must be paired with one setBusy(true); an unpaired true fails the check
   * before the count could go negative.
   */
  private void setBusy(boolean busy) {
    if (busy) {
      Checks.checkWithMessage(suspendCount > 0, "method too often called with false");
      --suspendCount;
    }
    else {
      ++suspendCount;
    }
  }

  /**
   * Wraps each listed file in a node, keeping the sorted order from listFiles.
   */
  private List childNodes(File path) {
    final List files = listFiles(path);
    final List nodes = new ArrayList(files.size());

    for (Iterator fi = files.iterator(); fi.hasNext();) {
      final File file = (File)fi.next();
      nodes.add(FileRootNode.fromFile(file));
    }

    return nodes;
  }

  /**
   * A null path means the top level. Non-directories and hidden entries are removed from every
   * subdirectory, and from the top level only when not on Windows, so Windows drive roots are kept
   * as they are.
   */
  List listFiles(File path) {
    final List allChildren = new ArrayList(
        path != null ? FileUtils2.listFiles(path) : rootFiles());

    // reject non-directories from child resources (folders, files, etc.) if
    // applicable, as well as files which should be hidden
    if (path != null || !Platform2.isWindows()) {
      for (Iterator iter = allChildren.iterator(); iter.hasNext();) {
        final File child = (File)iter.next();
        if (!child.isDirectory() ||
            !shouldShow(child)) {
          iter.remove();
        }
      }
    }

    // Sorting uses a comparator bound to this tree.
    Collections.sort(allChildren, new FileNameComparator(this));
    return allChildren;
  }

  private boolean shouldShow(File file) {
    return showHidden || !FileUtils2.isHiddenFile(file);
  }

  /**
   * Returns the first child whose name matches, or null, which ends the walk in findNode.
   */
  private static FileRootNode findChild(FileRootNode parent, String childName) {
    for (Iterator ni = parent.getChildren().iterator(); ni.hasNext();) {
      final FileRootNode node = (FileRootNode)ni.next();
      if (PlatformStrings.equalNames(node.getName(), childName))
        return node;
    }

    return null;
  }

  /**
   * A single root such as "/" is replaced by its entries, so the tree does not start with one lone
   * node; several roots are returned as they are.
   */
  private static Collection rootFiles() {
    final File[] roots = File.listRoots();
    if (roots.length == 1)
      return FileUtils2.listFiles(roots[0]);

    return Arrays.asList(roots);
  }
}
