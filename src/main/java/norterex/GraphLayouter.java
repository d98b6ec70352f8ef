/*
 * Assigns graph nodes to visual lines and slots, incrementally. layoutFrom first rebuilds the line
 * list after a stable anchor and then updates the parent-child relations of the new lines. Next it
 * computes a position limit for every node and re-places, through the slot allocator, the
 * limit-sorted tail that covers all changed nodes. layoutNodes, nodeIndex and lanes keep their
 * state between calls, so each call only redoes the part after the stable position.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class GraphLayouter {

    private static final TraceLogger LOG =
            ServiceLocator.find("norterex.log.graph.layout");

    private static final int ARROW_MIN_DISTANCE =
            SystemProperties.getInteger("norterex.log.graph.arrow-minimum-distance",
                    new Integer(100));

    // Layout
    private final List layoutNodes = new ArrayList(); // [ ProjectTreeNode ]
    /**
     * Kept across calls, so a graph node that is laid out again reuses its ProjectTreeNode along
     * with its relations and slot.
     */
    private final Map nodeIndex =
            new HashMap(); // [ TreeNode2 -> ProjectTreeNode ]

    private final List commits;

    // Graph nodes
    private final GraphNodeList source;

    private final SlotAllocator lanes;

    public GraphLayouter(List commits, GraphNodeList source) {
        this.commits = new ArrayList(commits);
        this.source = Checks.notNull(source);

        this.lanes = new SlotAllocator();
    }

    public List getLayoutNodes() {
        return Collections.unmodifiableList(this.layoutNodes);
    }

    // Returns a first visual position on the lane that change in the new
    // layout, the number of layout nodes if no change occurred.
    public int layoutFrom(int stableEnd) {
        List nodesToLayout = layoutRange(stableEnd, this.layoutNodes,
                this.nodeIndex, this.commits, this.source);

        if (nodesToLayout.isEmpty())
            // No change occurred
            return this.layoutNodes.size();

        // Add parent-child relations of changed nodes, remove obsolete
        // parent-child relations.
        int firstChangedLane = firstChangedLine(nodesToLayout, this.nodeIndex);
        LOG.debug(" First changed line index is " + firstChangedLane);

        Map nodeLimits = computeLimits(this.layoutNodes);

        // Sort by the limit
        List workingNodes = new ArrayList(this.layoutNodes);
        Collections.sort(workingNodes, new ValueComparator2(nodeLimits));

        // Takes the shortest tail of the limit-sorted list that still covers every changed node,
        // including the nodes from the first line whose relations changed, as their limits may
        // have changed. Everything in that tail is replaced together.
        Set changed = new HashSet(nodesToLayout);
        // firstChangedLane is Integer.MAX_VALUE when no relation changed, and in that case this
        // guard adds no extra lines.
        if (firstChangedLane < this.layoutNodes.size())
            changed.addAll(this.layoutNodes.subList(firstChangedLane, this.layoutNodes.size()));
        // takeTrailing removes nodes from changed as it goes, so that set is used up here.
        List safe = takeTrailing(workingNodes, changed);

        if (GraphLayoutCache.graphAssertionsEnabled) {
            Checks.check(new HashSet(safe).size() == safe.size());
            Checks.check(new HashSet(safe).containsAll(nodesToLayout));
        }

        // The nodes in the set returned by remove are merged with the tail below, so they are
        // placed again too.
        Set removed = this.lanes.remove(safe);

        Set all = new HashSet();
        all.addAll(removed);
        all.addAll(safe);

        // Set removed slots to nodes with computed limits
        List toPlace = new ArrayList(all);
        // Placement runs in ascending limit order, so nodes with smaller limits get their slots
        // first.
        Collections.sort(toPlace, new ValueComparator2(nodeLimits));

        for (Iterator i = toPlace.iterator(); i.hasNext();) {
            ProjectTreeNode node = (ProjectTreeNode) i.next();
            // The node's own line is where its drawing changes, so the returned line covers it.
            firstChangedLane = Math.min(firstChangedLane, node.getLane());

            int upper = ((Integer) nodeLimits.get(node)).intValue();
            int lower = lowerLimit(node);

            // The slot of the first linked node is offered as a starting slot, or null when the
            // node has no links.
            GraphNode initial = getParentSlot(node);
            boolean followsSingleParent = hasSingleParent(node);
            GraphNode freeSlot = this.lanes.place(node, upper, lower, initial,
                    followsSingleParent);

            node.setSpan(freeSlot);
        }

        // Runs only with graph assertions on: it checks that every laid-out node has a limit and
        // that the sorted list is ascending by limit.
        checkOrder(this.layoutNodes, nodeLimits, workingNodes);
        return firstChangedLane;
    }

    private static void checkOrder(List nodes, Map nodeLimits,
                                   List workingSet) {
        if (!GraphLayoutCache.graphAssertionsEnabled)
            return;

        Checks.check(nodeLimits.size() == nodes.size());

        for (int i = 1; i < workingSet.size(); i++) {
            boolean prevOk = ((Integer) nodeLimits.get(workingSet.get(i - 1))).intValue() <=
                    ((Integer) nodeLimits.get(workingSet.get(i))).intValue();
            Checks.check(prevOk);
        }
    }

    private static List layoutRange(int stableEnd, List layoutNodes,
                                    Map nodeIndex, List change, GraphNodeList source) {
        // Integer.MAX_VALUE means nothing after the stable position needs a layout; -1 means the
        // layout starts from the first line with no anchor.
        if (stableEnd == Integer.MAX_VALUE)
            return Collections.emptyList();

        ProjectTreeNode parent = stableEnd == -1
                ? null : findAnchor((TreeNode2) source.getNodeCount().get(stableEnd), layoutNodes);

        LOG.debug("Layouting from last stable position " + stableEnd);

        List newNodes = computeNodes(source, parent, layoutNodes, change);

        if (newNodes.isEmpty())
            return Collections.emptyList();

        int parentLane = parent != null ? parent.getLane() : -1;

        // Remove previously allocated rows
        while (layoutNodes.size() > parentLane + 1) {
            layoutNodes.remove(layoutNodes.size() - 1);
        }

        // Layout new lines
        for (Iterator i = newNodes.iterator(); i.hasNext();) {
            TreeNode2 node = (TreeNode2) i.next();

            ProjectTreeNode treeNode = (ProjectTreeNode) nodeIndex.get(node);
            if (treeNode == null) {
                treeNode = new ProjectTreeNode(node);
                nodeIndex.put(node, treeNode);
            }

            // Each node's lane is set to its index in layoutNodes, so lane and list position agree
            // for every line rebuilt here.
            treeNode.setLane(layoutNodes.size());
            layoutNodes.add(treeNode);
        }

        if (GraphLayoutCache.graphAssertionsEnabled) {
            Checks.check(layoutNodes.size() ==
                    new HashSet(layoutNodes).size());

            Set all = new HashSet();
            for (Iterator i = layoutNodes.iterator();
                 i.hasNext();) {
                ProjectTreeNode node = (ProjectTreeNode) i.next();
                Checks.check(all.add(node.getNode().getEntry()));
            }
        }

        return layoutNodes.subList(parentLane + 1, layoutNodes.size());
    }

    /**
     * Walks the laid-out lines from the last one back and returns the first whose depth is not
     * greater than the given node's depth, or null when none qualifies or the node is null.
     */
    private static ProjectTreeNode findAnchor(
            TreeNode2 listNode, List connectedNodes) {
        if (listNode == null)
            return null;

        int anchorDepth = listNode.getDepth();

        for (int i = connectedNodes.size() - 1; i >= 0; i--) {
            ProjectTreeNode candidate = (ProjectTreeNode) connectedNodes.get(i);

            if (candidate.getNode().getDepth() <= anchorDepth)
                return candidate;
        }

        return null;
    }

    /**
     * Asks the source for the nodes from the anchor on and drops the anchor itself, which must be
     * the first entry. With graph assertions on, it also fetches the full list and checks that the
     * lines up to the anchor match layoutNodes and that the rest match the returned range. A
     * length mismatch throws IllegalLineException.
     */
    private static List computeNodes(GraphNodeList source,
                                     ProjectTreeNode parent, List layoutNodes, List change) {
        List range = source.getNodesIn(new HashSet(change),
                parent != null ? parent.getNode() : null);

        // Remove parent node
        if (parent == null)
            return range;

        Checks.check(range.get(0) == parent.getNode());
        range.remove(0);

        if (!GraphLayoutCache.graphAssertionsEnabled)
            return range;

        List nodes = source.getNodesIn(new HashSet(change), null);
        int parentLane = layoutNodes.indexOf(parent);

        if (parentLane + range.size() != nodes.size() - 1) {
            throw new IllegalLineException(parentLane + " " + range.size() + " " +
                    (nodes.size() - 1));
        }

        // Remaining nodes should have project layout information
        int i = 0;
        while (i <= parentLane) {
            Checks.check(nodes.get(i) ==
                    ((ProjectTreeNode) layoutNodes.get(i)).getNode());
            i++;
        }

        // Parent node
        Checks.check(nodes.get(i - 1) == parent.getNode());

        for (int j = 0; j < range.size(); j++) {
            Checks.check(nodes.get(i + j) == range.get(j));
        }

        return range;
    }

    // Returns list of trailing nodes from "nodes" list that contain nodes from
    // the "work" set.
    private static List takeTrailing(List nodes,
                                     Set work) {

        // Walks from the end of the sorted list and stops once every node in work has been seen.
        // The result is the shortest suffix that holds all of them, or the whole list if some are
        // never found, and it is reversed back into ascending order.
        List taken = new ArrayList();

        for (int i = nodes.size() - 1;
             i >= 0 && work.size() > 0; i--) {
            ProjectTreeNode node = (ProjectTreeNode) nodes.get(i);

            taken.add(node);
            work.remove(node);
        }

        Collections.reverse(taken);
        return taken;
    }

    /**
     * Each node's limit is its upper limit, lowered to one past the smallest lower limit among
     * getParents(). With no such nodes, minChildLimit gives Integer.MAX_VALUE and adding one
     * overflows to a negative value, so the lower >= 0 test then keeps just the upper limit. For
     * example, lane 10 with lower limits 4 and 7 gives min(10, 5) = 5.
     */
    private static Map computeLimits(List nodes) {
        Map limits = new HashMap();

        for (Iterator i = nodes.iterator(); i.hasNext();) {
            ProjectTreeNode node = (ProjectTreeNode) i.next();

            int upper = upperLimit(node);
            int lower = minChildLimit(node) + 1;  // Next lane
            int limit = lower >= 0 ? Math.min(upper, lower) : upper;

            limits.put(node, new Integer(limit));
        }

        return limits;
    }

    /**
     * Finds the minimum lower limit of the nodes returned by
     * getParents(), Integer.MAX_VALUE if there are none.
     */
    private static int minChildLimit(ProjectTreeNode node) {
        int limit = Integer.MAX_VALUE;

        for (Iterator i = node.getParents().iterator();
             i.hasNext();) {
            ProjectTreeNode child = (ProjectTreeNode) i.next();
            limit = Math.min(lowerLimit(child), limit);
        }

        return limit;
    }

    /**
     * For each new line, adds a relation from every already laid-out parent and removes relations
     * to linked or child nodes that are no longer parents. It returns the smallest lane whose
     * relations changed, or Integer.MAX_VALUE if none did.
     */
    private static int firstChangedLine(List nodes, Map nodeIndex) {
        int firstChangedLine = Integer.MAX_VALUE;

        for (Iterator i = nodes.iterator(); i.hasNext();) {
            ProjectTreeNode node = (ProjectTreeNode) i.next();

            Checks.check(nodeIndex.get(node.getNode()) == node);

            List bothDirections = new ArrayList();
            bothDirections.addAll(node.getLinks());
            bothDirections.addAll(node.getChildren());

            // Add parent-child relations
            List parents = new ArrayList(node.getNode().getParents());
            for (Iterator p = parents.iterator(); p.hasNext();) {
                TreeNode2 parentNode = (TreeNode2) p.next();

                ProjectTreeNode parent = (ProjectTreeNode) nodeIndex.get(parentNode);
                if (parent != null) {
                    if (parent.addRelation(node, isFarApart(node, parent))) {
                        // Relation to the parent was added, so the parent's
                        // row changed.
                        firstChangedLine = Math.min(firstChangedLine, parent.getLane());
                    }
                }
            }

            // Remove outdated relations
            for (Iterator p = bothDirections.iterator(); p.hasNext();) {
                ProjectTreeNode other = (ProjectTreeNode) p.next();

                if (!parents.contains(other.getNode()) &&
                        other.removeRelation(node)) {
                    firstChangedLine = Math.min(firstChangedLine, other.getLane());
                }
            }
        }

        return firstChangedLine;
    }

    private static boolean isFarApart(ProjectTreeNode a,
                                      ProjectTreeNode b) {
        int distance = Math.abs(a.getLane() - b.getLane());
        return distance > ARROW_MIN_DISTANCE;
    }

    /**
     * With lines below, the limit is three lines above the node's own; for example, lane 12 gives
     * 9. Otherwise the limit is the lane itself.
     */
    private static int upperLimit(ProjectTreeNode node) {
        int lane = node.getLane();

        // Reserve space above for the branch arrows to far away nodes
        if (node.getLinesBelow().size() > 0)
            return lane - 3;

        return lane;
    }

    /**
     * The limit is the node's lane, or three lines below it (lane 12 gives 15) when the node has
     * lines and no children.
     */
    private static int lowerLimit(ProjectTreeNode node) {
        int lane = node.getLane();

        // Reserve space below for the trailing arrow to far away nodes
        if (node.getLines().size() == 0 ||
                node.getChildren().size() > 0) {
            return lane;
        }

        return lane + 3;
    }

    private static GraphNode getParentSlot(ProjectTreeNode node) {
        List parents = node.getLinks();
        if (parents.isEmpty())
            return null;

        ProjectTreeNode parent = (ProjectTreeNode) parents.get(0);
        return parent.getSpan();
    }

    /**
     * True only when the node has exactly one link and getParents() holds exactly one node, since
     * the two size tests together allow only a size of one.
     */
    private static boolean hasSingleParent(ProjectTreeNode node) {
        if (node.getLinks().size() != 1)
            return false;

        return node.getParents().size() <= 1 &&
                node.getParents().size() > 0;
    }
}
