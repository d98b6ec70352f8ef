/*
 * Rebuilds a tree of GroupNodes so that it mirrors a tree of LogCollector records, walking both
 * together from the root. Along the way it merges an empty collector into its node when its single
 * child has no children. Entries a node held under earlier info are moved into a child node for
 * that info, and each collector's entries are attached to its node. rearrange is the entry point,
 * since it locks the root node and then its info before the recursive walk starts.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class CommitGraphUpdater {

    private final StatusTreeNode repo;

    public CommitGraphUpdater(StatusTreeNode repo) {
        this.repo = repo;
    }

    public void rearrange() {
        synchronized (repo) {
            synchronized (repo.getNodeInfo()) {
                rearrangeNode(repo, repo.getNodeInfo());
            }
        }
    }

    private void rearrangeNode(GroupNode node, LogCollector nodeInfo) {
        List children = nodeInfo.getChildren();
        // Collapse case. A collector with a count of zero and exactly one child is merged into the
        // node when that child has no children of its own and its parent is a leaf. The node takes
        // the child's info and receives the entries of both collectors directly, and no child node
        // is created.
        if (nodeInfo.getCount() == 0 && children.size() == 1) {
            LogCollector onlyChild = (LogCollector) children.get(0);
            if (onlyChild.getChildren().isEmpty() && onlyChild.getParent().isLeaf()) {
                node.setInfo(onlyChild);
                attachChildren(nodeInfo, node);
                attachChildren(onlyChild, node);
                node.refresh();
                return;
            }
        }

        final LogCollector nodeNodeInfo = node.getInfo();
        // A non-null info means the node still holds entries from an earlier arrangement. Those
        // entries are re-added in reverse order under a child created for that info. Only
        // StateIconRenderer children carry an item, and other child kinds are skipped, so
        // clearChildren drops them.
        if (nodeNodeInfo != null) {
            // Move the entries of the current child nodes to the child for the previous info.
            final List childrenOfNode = new ArrayList(node.getChildren());
            Collections.reverse(childrenOfNode);
            node.clearChildren();
            for (Iterator iterator = childrenOfNode.iterator(); iterator.hasNext();) {
                final IconLabeledNode nodeToConnectTo = (IconLabeledNode) iterator.next();
                if (!(nodeToConnectTo instanceof StateIconRenderer)) {
                    continue;
                }
                final Object value = ((StateIconRenderer) nodeToConnectTo).getItem();
                final GroupNode newNode = node.getOrCreateChild(nodeNodeInfo);
                newNode.addEntry((NameFlag) value);
            }
            node.setInfo(null);

        }

        for (Iterator iterator = children.iterator(); iterator.hasNext();) {
            LogCollector child = (LogCollector) iterator.next();
            final GroupNode newChild = node.getOrCreateChild(child);
            rearrangeNode(newChild, child);
        }

        // Own entries are attached after the recursion, so they follow the child nodes; refresh
        // then runs once the node's children and entries are final.
        attachChildren(nodeInfo, node);
        node.refresh();
    }

    private void attachChildren(LogCollector nodeInfo, GroupNode node) {
        for (Iterator iterator = nodeInfo.drainEntries().iterator(); iterator.hasNext();) {
            final NameFlag entry = (NameFlag) iterator.next();
            node.addEntry(entry);
        }
    }

}
