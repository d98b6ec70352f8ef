/*
 * Wraps a selection of tree items. The constructor keeps every item in its original order. For
 * each item that is an OrderedTreeNode, it also records the node's RefNode, a repository location,
 * and the kind of the node's value. The single-value queries answer only when exactly one item or
 * node exists. The contains tests compare the recorded kinds with a set of FileStatus3 values.
 * collectSelection walks the subtree of the single item and adds repository locations to a
 * caller's collection.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ItemCollector {

  public ItemCollector(Collection collection) {
    items = new ArrayList(collection);

    for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
      Object obj = iterator.next();
      // Every element must be a NamedNode. Items that are not an OrderedTreeNode stay in items but
      // add no node, key or selection.
      RefNode refnode = nodeOf((NamedNode) obj);
      if (refnode == null)
        continue;

      this.nodes.add(refnode);
      RefKey refkey = refnode.getValue();
      selections.add(new RepositoryLocation(refnode.getHistory(), refnode.getRemoteInfo()));
      // keys is a set, so two nodes of the same kind leave one entry.
      keys.add(refkey.getKind());
    }
  }

  public RepositoryLocation firstSelection() {
    RefNode refnode = singleNode();
    return refnode == null ? null : new RepositoryLocation(refnode.getHistory(), refnode.getRemoteInfo());
  }

  public RefNode singleNode() {
    // Returns null both for an empty selection and for more than one node.
    if(nodes.size() != 1) return null;
    return (RefNode)nodes.get(0);
  }

  public NamedNode singleItem() {
    if(items.size() != 1) return null;
    return (NamedNode) items.get(0);
  }

  public boolean hasSingleNode() {
    return nodes.size() == 1;
  }

  public boolean hasNodes() {
    return nodes.size() > 0;
  }

  public boolean containsAny(Set set) {
    // All three contains tests return false when no nodes were recorded, so containsNone answers
    // false, not true, for an empty selection.
    if(nodes.isEmpty()) return false;
    Iterator iterator = set.iterator();
    do {
      if(!iterator.hasNext()) break;
      FileStatus3 filestatus3 = (FileStatus3) iterator.next();
      // Stops at the first kind from the set that was recorded.
      if (keys.contains(filestatus3))
        return true;
    } while(true);
    return false;
  }

  public boolean containsAll(Set set) {
    if(nodes.isEmpty()) return false;
    Iterator iterator = keys.iterator();
    do {
      if(!iterator.hasNext()) break;
      FileStatus3 filestatus3 = (FileStatus3) iterator.next();
      // Fails as soon as a recorded kind is missing from the set. Kinds in the set that were not
      // recorded do not matter.
      if (!set.contains(filestatus3))
        return false;
    } while(true);
    return true;
  }

  public boolean containsNone(Set set) {
    if(nodes.isEmpty()) return false;
    Iterator iterator = keys.iterator();
    do {
      if(!iterator.hasNext()) break;
      FileStatus3 filestatus3 = (FileStatus3) iterator.next();
      // Any recorded kind that appears in the set makes the answer false.
      if (set.contains(filestatus3))
        return false;
    } while(true);
    return true;
  }

  public void collectSelection(Collection collection) {
    collect(singleItem(), collection);
  }

  private RefNode nodeOf(NamedNode treenode) {
    if(!(treenode instanceof OrderedTreeNode))
      return null;
    else
      return ((OrderedTreeNode)treenode).getRowInfo();
  }

  private void collect(NamedNode treenode, Collection collection) {
    NamedNode treenode1;
    // Descendants are visited first, so their locations are added before this node's own.
    for (Iterator iterator = treenode.getItems().iterator(); iterator.hasNext(); collect(treenode1, collection))
      treenode1 = (NamedNode) iterator.next();

    RefNode refnode = nodeOf(treenode);
    if(refnode == null) return;

    // Only OrderedTreeNode items get here. Each entry of getChildren must be a Context5 and adds
    // its own location.
    for (Iterator iterator1 = treenode.getChildren().iterator(); iterator1.hasNext();) {
      Context5 abstractnode = (Context5) iterator1.next();

      collection.add(
          new RepositoryLocation(abstractnode.getHistory(), abstractnode.getRemoteInfo())
      );
    }
    // The node's location is added last, after its descendants and children.
    collection.add(new RepositoryLocation(refnode.getHistory(), refnode.getRemoteInfo()));
  }

  private final List items;
  private final Set keys = new HashSet();
  private final Set selections = new HashSet();
  private final List nodes = new ArrayList();
}
