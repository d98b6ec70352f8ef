package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Tree model over commit nodes; EMPTY_MARKER stands in for a node with no parent commit.
 */
final class CommitTreeModel implements NodeOperations {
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
  public List getChildren(TreeNode node) {
    // Nodes must be ItemDescriptor instances, or the cast fails.
    ItemDescriptor item = (ItemDescriptor) node;
    CommitTreeNode parent = item.getParent();
    List result;
    if (parent != null) {
      if (isRoot) {
        FolderNode repo = parent.getRepo();
        if (repo != null) {
          if (selectRoot) {
            // Copied so the marker can be appended without changing the repo's own child list.
            result = new ArrayList(repo.getChildNodes());
            result.add(EMPTY_MARKER);
            return result;
          } else {
            return repo.getChildNodes();
          }
        } else {
          SortedProjects groups = parent.getProjects();
          if (groups != null) {
            result = groups.getChildren();
            // An empty group list yields a single marker entry unless selectRoot is set, in which
            // case the empty list is returned as is.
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
        FolderNode branch = parent.getRepo();
        if (branch != null) {
          ArrayList items = new ArrayList(branch.getChildNodes());
          // Works on a copy, so removing and splicing entries leaves the folder's children
          // untouched.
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
  public TreeNode findNode(Object w) {
    // Identity check: only the shared marker object maps to a descriptor with a null parent.
    if (w == EMPTY_MARKER) {
      return new ItemDescriptor(null);
    } else {
      return new ItemDescriptor((CommitTreeNode) w);
    }
  }

  /**
   * {@inheritDoc}
   */
  public boolean containsItem(TreeNode node, Object item) {
    // Always returns true; this only rebinds the descriptor to the item, with the marker clearing
    // its parent.
    ItemDescriptor descriptor = (ItemDescriptor) node;
    if (item == EMPTY_MARKER) {
      descriptor.setParent(null);
      return true;
    } else {
      descriptor.setParent((CommitTreeNode) item);
      return true;
    }
  }

  /**
   * {@inheritDoc}
   */
  public void insertChild(TreeNode node, int i, TreeNode child) {
    ItemDescriptor item = (ItemDescriptor) node;
    item.insertChild(i, (ItemDescriptor) child);
  }

  /**
   * {@inheritDoc}
   */
  public void addChild(TreeNode node, TreeNode child) {
    ItemDescriptor item = (ItemDescriptor) node;
    item.addChild((ItemDescriptor) child);
  }

  /**
   * {@inheritDoc}
   */
  public int indexOfChild(TreeNode node, Object child) {
    // Non-commit children, such as the marker, compare as equal.
    if (!(child instanceof CommitTreeNode)) return 0;
    // Ordering is only supported in root mode.
    Checks.check(isRoot);

    ItemDescriptor item = (ItemDescriptor) node;
    CommitTreeNode traversal = item.getParent();
    Node base = nodes.findParent(traversal);
    Node filterNode = nodes.findParent((CommitTreeNode) child);
    // Children under different parents, or under none, compare as equal.
    if (base != filterNode || base == null) return 0;

    Checks.check(base == filterNode);
    List parents;
    if (base.getProjects() != null) {
      parents = base.getProjects().getChildren();
    } else {
      parents = base.getChildNodes();
    }
    // Orders by position in the shared parent's list. For example, indexes 2 and 5 give a negative
    // result.
    return CompareUtils.compareLongs(parents.indexOf(traversal), parents.indexOf(child));
  }

  /**
   * Replaces the default insertion location by its children and removes folders whose content is fully resolvable.
   */
  private void expandDefaults(List items) {
    // At most one default location is allowed; a second one fails the check.
    SortedProjects deferred = null;
    for (Iterator iter = items.iterator(); iter.hasNext();) {
      CommitTreeNode obj = (CommitTreeNode) iter.next();
      if (obj.getProjects() != null) {
        Checks.checkWithMessage(deferred == null, "there must not be 2 default insertion locations");
        deferred = obj.getProjects();
        continue;
      }

      FolderNode children = obj.getRepo();
      // Folders whose whole subtree resolves are dropped from the list.
      if (children != null && isResolvable(children)) iter.remove();
    }

    if (deferred != null) {
      // The index is taken before removal so the default's children take its place.
      int index = items.indexOf(deferred);
      Checks.check(index >= 0);
      items.remove(deferred);
      items.addAll(index, deferred.getChildren());
    }
  }

  /**
   * Returns whether every child, recursively, resolves to a node.
   */
  private boolean isResolvable(Node node) {
    for (Iterator it = node.getChildNodes().iterator(); it.hasNext();) {
      CommitTreeNode instanceRef = (CommitTreeNode) it.next();
      // A child resolves to its repo if it has one, otherwise to its projects.
      Node insn = resolveNode(instanceRef);
      if (insn != null) {
        if (!isResolvable(insn)) return false;
      } else {
        return false;
      }
    }
    return true;
  }

  private Node resolveNode(CommitTreeNode resolve) {
    Node parent = resolve.getRepo();
    return parent != null ? parent : resolve.getProjects();
  }
}
