/*
 * Adapts a tree of CommitTreeNode values to ValueNode2 nodes for a NodeOperations client.
 * getChildren picks each node's child values from the CommitTreeNode it wraps. findNode and
 * containsItem wrap those values in ValueNode2 nodes or store them there. insertChild and
 * removeChild pass structure changes straight to ValueNode2. EMPTY_MARKER marks a child with no
 * value and becomes a ValueNode2 holding null. In root mode, indexOfChild orders two siblings by
 * their positions in their shared parent's list, finding that parent through the FolderNode given
 * to the constructor.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class CommitTreeModel implements NodeOperations {
  /**
   * Sentinel child value, compared by identity; findNode and containsItem turn it into a null
   * value.
   */
  public static final Object EMPTY_MARKER = new Object();

  private final FolderNode nodes;
  private final boolean isRoot;
  private final boolean selectRoot;

  public CommitTreeModel(FolderNode nodes, boolean isRoot, boolean selectRoot) {
    this.nodes = nodes;
    this.isRoot = isRoot;
    this.selectRoot = selectRoot;
  }

  /**
   * {@inheritDoc}
   */
  public List getChildren(SimpleTreeNode node) {
    // Nodes must be ValueNode2 instances, or the cast fails.
    ValueNode2 item = (ValueNode2) node;
    CommitTreeNode parent = item.getValue();
    List result;
    if (parent != null) {
      // In root mode, a node with a folder lists that folder's nodes. With selectRoot,
      // EMPTY_MARKER is appended to a copy, so the folder's own list is left unchanged.
      if (isRoot) {
        FolderNode repo = parent.getChildren();
        if (repo != null) {
          if (selectRoot) {
            result = new ArrayList(repo.getNodes());
            result.add(EMPTY_MARKER);
            return result;
          } else {
            return repo.getNodes();
          }
        } else {
          SortedProjects groups = parent.getRefInfo();
          if (groups != null) {
            result = groups.sortedList();
            // An empty sorted list becomes a single EMPTY_MARKER child unless selectRoot is set.
            // For example, zero groups with selectRoot false give one marker child, while zero
            // groups with selectRoot true give no children.
            if (result.size() > 0 || selectRoot) {
              return result;
            } else {
              return Collections.singletonList(EMPTY_MARKER);
            }
          } else {
            return Collections.emptyList();
          }
        }
      } else {
        FolderNode branch = parent.getChildren();
        if (branch != null) {
          // Copied because expandDefaults removes and inserts entries in place.
          ArrayList items = new ArrayList(branch.getNodes());
          expandDefaults(items);
          return items;
        } else {
          return Collections.emptyList();
        }
      }
    } else {
      return Collections.emptyList();
    }
  }

  /**
   * {@inheritDoc}
   */
  public SimpleTreeNode findNode(Object w) {
    if (w == EMPTY_MARKER) {
      return new ValueNode2(null);
    } else {
      return new ValueNode2((CommitTreeNode) w);
    }
  }

  /**
   * {@inheritDoc}
   */
  public boolean containsItem(SimpleTreeNode node, Object item) {
    ValueNode2 descriptor = (ValueNode2) node;
    if (item == EMPTY_MARKER) {
      descriptor.setValue(null);
      return true;
    } else {
      descriptor.setValue((CommitTreeNode) item);
      return true;
    }
  }

  /**
   * {@inheritDoc}
   */
  public void insertChild(SimpleTreeNode node, int i, SimpleTreeNode child) {
    ValueNode2 item = (ValueNode2) node;
    item.insertChild(i, (ValueNode2) child);
  }

  /**
   * {@inheritDoc}
   */
  public void removeChild(SimpleTreeNode node, SimpleTreeNode child) {
    ValueNode2 item = (ValueNode2) node;
    item.removeChild((ValueNode2) child);
  }

  /**
   * {@inheritDoc}
   */
  public int indexOfChild(SimpleTreeNode node, Object child) {
    // Any value that is not a CommitTreeNode, such as EMPTY_MARKER, compares as 0.
    if (!(child instanceof CommitTreeNode)) return 0;
    Checks.check(isRoot);

    ValueNode2 item = (ValueNode2) node;
    CommitTreeNode traversal = item.getValue();
    NodeList base = nodes.findParent(traversal);
    NodeList filterNode = nodes.findParent((CommitTreeNode) child);
    // Nodes under different parents, or nodes whose parent is not found, are not ordered against
    // each other.
    if (base != filterNode || base == null) return 0;

    Checks.check(base == filterNode);
    List parents;
    if (base.getRefInfo() != null) {
      parents = base.getRefInfo().sortedList();
    } else {
      parents = base.getNodes();
    }
    // Positions come from the sorted group when the parent has one, otherwise from its plain node
    // list. indexOf gives -1 for a value that is not in the list.
    return CompareUtils.compareLongs(parents.indexOf(traversal), parents.indexOf(child));
  }

  /**
   * Replaces the default insertion location by its children and removes folders whose content is fully resolvable.
   */
  private void expandDefaults(List items) {
    SortedProjects deferred = null;
    for (Iterator iter = items.iterator(); iter.hasNext();) {
      CommitTreeNode obj = (CommitTreeNode) iter.next();
      if (obj.getRefInfo() != null) {
        Checks.checkWithMessage(deferred == null, "there must not be 2 default insertion locations");
        deferred = obj.getRefInfo();
        continue;
      }

      FolderNode children = obj.getChildren();
      // A folder is dropped only when every value below it, at every depth, resolves through
      // isResolvable.
      if (children != null && isResolvable(children)) iter.remove();
    }

    // Items are removed during the loop, so the splice position is looked up only after the loop
    // ends.
    if (deferred != null) {
      int index = items.indexOf(deferred);
      Checks.check(index >= 0);
      items.remove(deferred);
      items.addAll(index, deferred.sortedList());
    }
  }

  /**
   * Returns whether every child, recursively, resolves to a node.
   */
  private boolean isResolvable(NodeList node) {
    for (Iterator it = node.getNodes().iterator(); it.hasNext();) {
      CommitTreeNode instanceRef = (CommitTreeNode) it.next();
      // A child resolves through its folder first and falls back to its sorted group. A child with
      // neither makes the whole subtree unresolvable, while an empty list counts as resolvable.
      NodeList insn = resolveNode(instanceRef);
      if (insn != null) {
        if (!isResolvable(insn)) return false;
      } else {
        return false;
      }
    }
    return true;
  }

  private NodeList resolveNode(CommitTreeNode resolve) {
    NodeList parent = resolve.getChildren();
    return parent != null ? parent : resolve.getRefInfo();
  }
}
