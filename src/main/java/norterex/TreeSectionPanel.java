/*
 * Shows a project source's folder tree in a Swing tree with a hidden root. setSource wraps the
 * source's tree in a ValueNode2 root, and reload fills it by letting TreeModelUpdater bring the
 * model in line with a fresh CommitTreeModel, using this object's convert to unwrap nodes;
 * setShowAll rebuilds the same way without touching the selection. The source passed to setSource
 * is kept for refresh and listener notification, and when expandOnOpen is set, drag and drop is
 * installed and selectItem may be used.
 */
package norterex;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.TreePath;

public final class TreeSectionPanel implements Converter {

  private final RootedTreeModel model = new RootedTreeModel();
  private final AutoscrollTree tree;
  private final TreeSelectionTracker treeExpander;
  private final boolean expandOnOpen;
  private FolderNode currentSource;
  private AbstractProject sourceListener;
  private boolean showAll;

  public TreeSectionPanel(ProjectTreeCellRenderer cellRenderer, boolean expandOnOpen) {
    this.expandOnOpen = expandOnOpen;

    tree = new AutoscrollTree(model);
    tree.setRootVisible(false);
    tree.setShowsRootHandles(true);
    tree.setCellRenderer(cellRenderer);
    tree.initListeners();
    treeExpander = new TreeSelectionTracker(tree);
    treeExpander.setEnabled(true);

    if (expandOnOpen) {
      installListeners();
    }
  }

  /**
   * Unwraps a tree node to the item it holds, which lets the updater compare existing nodes with
   * the new model's items.
   */
  public Object convert(SimpleTreeNode node) {
    return ((ValueNode2) node).getValue();
  }

  public AutoscrollTree getTree() {
    return tree;
  }

  public TreeSelectionTracker getTreeExpander() {
    return treeExpander;
  }

  public FolderNode getCurrentSource() {
    return currentSource;
  }

  /**
   * Order matters: the tree is rebuilt before the last used project is looked up, since findNode
   * searches the nodes reload just created.
   */
  public void setSource(AbstractProject source) {
    sourceListener = Checks.notNull(source);

    FolderNode newSource = source.getTree();

    currentSource = newSource;
    model.setRootNode(new ValueNode2(newSource));
    reload(null, false, false);

    NamedSetting path = source.getLastRecentlyUsedProject();
    if (path != null) {
      ProjectHolder holder = newSource.findFile(path);
      // The last used project is expected to be present in the new tree.
      Checks.notNull(holder);
      ValueNode2 node = findNode((ValueNode2) model.getRootNode(), holder);
      if (node != null) {
        TreeSelections.setSingleSelection(tree, node);
      }
    }

    // Keeps a selection after loading even when no last used project was found.
    if (tree.getSelectionCount() == 0 && tree.getRowCount() > 0) {
      // ensure that SOMETHING always is selected
      tree.setSelectionRow(0);
    }

    if (expandOnOpen) {
      // make the first leaf visible
      SortedProjects first = newSource.findFirstLeaf();
      ValueNode2 node = findNode((ValueNode2) model.getRootNode(), first);
      tree.expandPath(node.getTreePath());
    }
  }

  public void refresh() {
    setSource(sourceListener);
  }

  public void selectItem(CommitTreeNode item) {
    // Only valid for panels built with expandOnOpen.
    Checks.check(expandOnOpen);
    reload(item, true, true);
  }

  public ScrollPaneWrapper createScrollPane() {
    return createScrollPane(new Dimension(400, 300));
  }

  public ScrollPaneWrapper createScrollPane(Dimension size) {
    ScrollPaneWrapper pane = new ScrollPaneWrapper(tree);
    UiUtils.setFixedSize(pane, size);
    return pane;
  }

  /**
   * Collects the projects of selected project nodes; any other selected node makes the result null
   * unless ignoreOthers is true, in which case that node is skipped.
   */
  public List getLeafValues(boolean ignoreOthers) {
    List list = new ArrayList();
    for (ValueNode2 value : (List<ValueNode2>) TreeSelections.getSelectedNodes(tree)) {
      CommitTreeNode item = value.getValue();
      if (item instanceof ProjectHolder) {
        list.add(((ProjectHolder) item).getProject());
      }
      else {
        if (ignoreOthers) {
          continue;
        }
        return null;
      }
    }

    return list;
  }

  public boolean isExpanded(CommitTreeNode item) {
    ValueNode2 node = findNodeBelow((ValueNode2) tree.getModel().getRoot(), item);
    if (node == null) {
      return false;
    }
    TreePath path = node.getTreePath();
    return tree.isExpanded(path);
  }

  /**
   * Shared rebuild: updates the model from the current source and showAll, expands the hidden root
   * so its children show, then optionally selects item (clearing the selection when item is null)
   * and notifies the source's listeners before the expander syncs to the selection.
   */
  private void reload(CommitTreeNode item, boolean updateSelection, boolean notifyListeners) {

    if (!(model.getRootNode() instanceof ValueNode2)) {
      model.setRootNode(new ValueNode2(currentSource));
    }

    ValueNode2 rootNode = (ValueNode2) model.getRootNode();
    NodeOperations newModel = new CommitTreeModel(currentSource, expandOnOpen, showAll);

    TreeModelUpdater updater = TreeModelUpdater.create(model, newModel, this);
    updater.update(rootNode, true, null);
    tree.expandPath(rootNode.getTreePath());

    if (updateSelection) {
      if (item != null) {
        ValueNode2 selectedNode = findNode(rootNode, item);
        TreeSelections.setSingleSelection(tree, selectedNode);
      }
      else {
        TreeSelections.setSingleSelection(tree, null);
      }
    }

    if (notifyListeners) {
      sourceListener.notifyListeners();
    }

    treeExpander.updateSelection();
  }

  private void installListeners() {
    TreeDragSupport.install(tree, 2, new NodeFilter(this));
    TreeDropHandler2.install(tree, new TreeDropHandler3(this));
  }

  final void setShowAll(boolean show) {
    showAll = show;

    ValueNode2 rootNode = (ValueNode2) model.getRootNode();
    NodeOperations newModel = new CommitTreeModel(currentSource, expandOnOpen, show);

    TreeModelUpdater updater = TreeModelUpdater.create(model, newModel, this);
    updater.update(rootNode, true, null);
  }

  /**
   * Depth-first search by identity, not equals; returns null when the item is not in the subtree.
   */
  private ValueNode2 findNode(ValueNode2 value, CommitTreeNode item) {
    if (value.getValue() == item) {
      return value;
    }
    for (ValueNode2 child : (List<ValueNode2>) value.getChildren()) {
      ValueNode2 found = findNode(child, item);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  private static ValueNode2 findNodeBelow(ValueNode2 value, CommitTreeNode item) {
    if (value.getValue() == item) {
      return value;
    }
    for (ValueNode2 child : (List<ValueNode2>) value.getChildren()) {
      ValueNode2 found = findNodeBelow(child, item);
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
