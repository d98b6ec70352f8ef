/*
 * Reorders a list of commit graph nodes in place so that parents precede children. It returns the
 * index up to which the list still matches its previous order. sortNodes splits the changed nodes
 * into those with status, which seed a topological sort, and those without, which are removed and
 * later reinserted right after a parent. Each node's depth is then set to its final index.
 * checkInvariants and dumpAndVerify run only when DebugFlags.enabled is set.
 */
package norterex;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Sorts the nodes of the commit graph topologically.
 */
public class GraphNodeSorter implements Scorer {

    private static final TraceLogger log = ServiceLocator.find("norterex.log.graph.load");
    /**
     * Shared by all instances; it numbers the debug dump files.
     */
    private static int debugDumpCount = 0;
    /**
     * Holds the result of the last sortNodes call and is kept between calls.
     */
    private int lastStableIndex = -1;

    public int sortNodes(List nodes, Set committedNodes, Set unstableNodes) {
        // An empty list returns -1 and leaves lastStableIndex as it was.
        if (nodes.isEmpty()) return -1;
        final long ticks0 = System.currentTimeMillis();
        log.debug("Sorting " + nodes.size() + " nodes for " + unstableNodes.size() + " origins.");
        checkInvariants(nodes, unstableNodes);
        
        // A snapshot of the order before sorting, used to find the first changed position and by
        // the debug checks.
        List stableOrder = new ArrayList(nodes);
        Set ready = new HashSet();
        Set unlinked = new HashSet();
        partitionNodes(nodes, unstableNodes, ready, unlinked);
        // After this call the list holds only the nodes reached from the ready set; the removed
        // nodes are reinserted next.
        topologicalSort(nodes, ready);
        orderByDependents(nodes, unlinked);
        // Annotate the depth
        for (int i = 0; i < nodes.size(); i++) {
            TreeNode2 node = (TreeNode2) nodes.get(i);
            node.setDepth(i);
        }
        // Detect the last stable position
        for (int i = 0; i < nodes.size(); i++) {
            TreeNode2 node = (TreeNode2) nodes.get(i);
            // The first position that is committed or differs from the snapshot ends the stable
            // prefix. Old A, B, C, D and new A, B, D, C give 1, and a committed node at index 0
            // gives -1.
            if (committedNodes.contains(node) || stableOrder.get(i) != node) {
                this.lastStableIndex = i - 1;
                break;
            }
        }
        
        // Math.max keeps the lookup at index 0 when the result is -1.
        log.debug(" lastStableIndex = " + this.lastStableIndex + " (node=" + describeNode((TreeNode2) nodes.get(Math.max(0, lastStableIndex))) + ")");
        long ticks2 = System.currentTimeMillis();
        log.debug(" Sorting took " + (ticks2 - ticks0) + " milliseconds.");
        dumpAndVerify(nodes, stableOrder);
        return this.lastStableIndex;
    }

    /**
     * Verifies the node depths before sorting; only active in debug mode.
     */
    private void checkInvariants(List nodes, Collection changedNodes) {
        if (!DebugFlags.enabled) return;
        for (int i = 0; i < nodes.size(); i++) {
            TreeNode2 node = (TreeNode2) nodes.get(i);
            // Depth is either unset (-1) or the index from the previous sort, and every node
            // without children must be among the changed ones.
            Checks.check(node.getDepth() == -1 || node.getDepth() == i);
            if (node.getChildren().isEmpty()) {
                // Leaf:
                Checks.check(changedNodes.contains(node));
            }
        }
    }

    /**
     * Build a set of all nodes which should definitively get sorted first and
     * will create a connected set and a set of nodes which are now fully disconnected
     * in the node list. During the further processing, only the connected parts will stay in the list.
     */
    private static void partitionNodes(List nodes, Set changedNodes, Set connected, Set disconnected) {
        Set nextCandidates = new HashSet();
        for (Iterator i = changedNodes.iterator(); i.hasNext();) {
            TreeNode2 changedNode = (TreeNode2) i.next();
            // Changed nodes without status are queued for removal. Their parents, which must have
            // status, join the connected set once none of their children has status.
            if (!changedNode.hasStatus()) {
                nextCandidates.add(changedNode);
                // Handle merged parents:
                List parents = changedNode.getParents();
                for (Iterator it = parents.iterator(); it.hasNext();) {
                    TreeNode2 parent = (TreeNode2) it.next();
                    Checks.check(parent.hasStatus());
                    boolean allChildrenKnown = true;
                    // Check whether none of the children has a status
                    for (Iterator it2 = parent.getChildren().iterator(); it2.hasNext();) {
                        TreeNode2 child = (TreeNode2) it2.next();
                        allChildrenKnown &= !child.hasStatus();
                    }
                    if (allChildrenKnown) {
                        // The parent is now fully known. From now on keep it.
                        connected.add(parent);
                    }
                }
                continue;
            }
            // Changed nodes with status seed the topological sort directly.
            connected.add(changedNode);
        }
        // Remove the nodes without status from the end of the list:
        for (int i = nodes.size() - 1; i >= 0 && nextCandidates.size() > 0; i--) {
            TreeNode2 node = (TreeNode2) nodes.get(i);
            if (!node.hasStatus()) {
                final boolean removed = nextCandidates.remove(node);
                // Any node without status met before the queue empties must have been queued.
                Checks.check(removed);
                nodes.remove(i);
                disconnected.add(node);
            }
        }
    }

    /**
     * We finally know some nodes which should definitively stay, but some more which only
     * got touched and still are disconnected. We now order them by going backwards through
     * the sorted list and adding neighbour nodes.
     */
    private static void orderByDependents(List nodes, Set disconnected) {
        // Maps each parent to its disconnected children so they can be placed after it.
        MultiValueMap childrenByParent = new MultiValueMap();
        for (Iterator it = disconnected.iterator(); it.hasNext();) {
            TreeNode2 node = (TreeNode2) it.next();
            Checks.check(!node.hasStatus());
            List parents = node.getParents();
            for (Iterator it2 = parents.iterator(); it2.hasNext();) {
                TreeNode2 p = (TreeNode2) it2.next();
                childrenByParent.addValue(p, node);
            }
        }
        // Walking backwards means insertions after i never shift unvisited positions. Each child
        // is inserted at i + 1, so sorted children a, b end up as node, b, a. A child with several
        // parents lands after the last of them, because it leaves disconnected only once.
        for (int i = nodes.size() - 1; i >= 0; i--) {
            TreeNode2 node = (TreeNode2) nodes.get(i);
            List missingNodes = new ArrayList(childrenByParent.getValues(node));
            Collections.sort(missingNodes, new SortKeyComparator());
            for (Iterator it2 = missingNodes.iterator(); it2.hasNext();) {
                // Remove a disconnected node...
                TreeNode2 missingNode = (TreeNode2) it2.next();
                if (disconnected.remove(missingNode)) {
                    // ... and add it right after:
                    nodes.add(i + 1, missingNode);
                }
            }
            // Stops early once every disconnected node has been placed.
            if (disconnected.isEmpty()) break;
        }
        // Append at the end:
        List missingNodes = new ArrayList(disconnected);
        Collections.sort(missingNodes, NodeOrders.DEFAULT);
        nodes.addAll(missingNodes);
    }

    /**
     * Debug only. It can write one line per node to a numbered dump file. It then checks that
     * sorting kept the same nodes without duplicates, that depth equals index, and that every
     * parent comes earlier and every child later.
     */
    private static void dumpAndVerify(List nodes, List changedOrder) {
        if (!DebugFlags.enabled) return;
        File dir = new File("d:/temp/norterex/");
        if (dir.exists()) {
            File targetFile = new File(dir, "git-debug-log-" + debugDumpCount++);
            try {
                PrintWriter writer = new PrintWriter(new FileWriter(targetFile));
                try {
                    for (int i = 0; i < nodes.size(); i++) {
                        TreeNode2 node = (TreeNode2) nodes.get(i);
                        writer.println(describeNode(node));
                    }
                } finally {
                    writer.close();
                }
            } catch (IOException e) {
                System.exit(0);
            }
        }
        Checks.check(nodes.size() == changedOrder.size());
        Checks.check(nodes.size() == new HashSet(nodes).size());
        Checks.check(nodes.containsAll(changedOrder));
        for (int i = 0; i < nodes.size(); i++) {
            TreeNode2 node = (TreeNode2) nodes.get(i);
            Checks.check(node.getDepth() == i);
            int index = nodes.indexOf(node);
            List parents = node.getParents();
            for (Iterator it = parents.iterator(); it.hasNext();) {
                TreeNode2 origin = (TreeNode2) it.next();
                Checks.check(nodes.indexOf(origin) < index);
            }
            List children = node.getChildren();
            for (Iterator it = children.iterator(); it.hasNext();) {
                TreeNode2 destination = (TreeNode2) it.next();
                Checks.check(nodes.indexOf(destination) > index);
            }
        }
    }

    private static void topologicalSort(List nodes, Set connected) {
        connected = new HashSet(connected);
        Map parentCache = new HashMap();
        List ready = new ArrayList();
        ready.addAll(connected);
        List sorted = new ArrayList();
        while (ready.size() > 0) {
            HashCodes.noOp();
            // Re-sorting each round takes the smallest ready node by NodeOrders.DEFAULT. Because
            // the result is reversed at the end, the nodes emitted first end up last.
            Collections.sort(ready, NodeOrders.DEFAULT);
            TreeNode2 current = (TreeNode2) ready.remove(0);
            Checks.check(current.hasStatus());
            sorted.add(current);
            List parents = current.getParents();
            for (Iterator it = parents.iterator(); it.hasNext();) {
                TreeNode2 parent = (TreeNode2) it.next();
                // Holds, per parent, its children with status that have not yet been emitted;
                // children without status never hold a parent back. With children X and Y having
                // status and Z without, the list starts as X, Y, empties after both are emitted,
                // and the parent becomes ready.
                List missingChildren = (List) parentCache.get(parent);
                if (missingChildren == null) {
                    missingChildren = new ArrayList(parent.getChildren());
                    for (Iterator it2 = missingChildren.iterator(); it2.hasNext();) {
                        if (!((TreeNode2) it2.next()).hasStatus()) {
                            it2.remove();
                        }
                    }
                    parentCache.put(parent, missingChildren);
                }
                missingChildren.remove(current);
                if (missingChildren.isEmpty()) {
                    // All children with status are sorted, so the parent is ready:
                    ready.add(parent);
                }
            }
        }
        // Replace the list content with the reversed order:
        Collections.reverse(sorted);
        // Reversing turns child-first emission into parent-first order, and the list is replaced
        // by the sorted nodes only.
        nodes.clear();
        nodes.addAll(sorted);
    }

    private static String describeNode(TreeNode2 node) {
        CommitDetails commit = node.getStatus();
        // Nodes without status are described with ? as the author.
        return node.getEntry() + " from " + (commit != null ? commit.getAuthorName() : "?");
    }
}
