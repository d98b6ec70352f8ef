package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Utility class for collecting the
 * children of a node starting with the given root.
 * <p/>
 * It does not check if there are cycles in the structure,
 * meaning the result may be endless loop if the structure
 * is recursive.
 */
public final class TreeCollector {


    //---------------------------------------------------
    // Implementation
    //---------------------------------------------------

    /**
     * Collects the children of the given root, optionally recursively.
     *
     * @param root the node to collect the children of
     * @param deniedBranches if given only nodes matching this filter are collected
     * @param recursive whether to collect branches recursively
     * @param provider provider to determine the children of a node
     * @param filter provides the nodes to descend into
     * @return list with the collected children, the root is not included
     */
    public static List collectTree(Object root, ObjectFilter deniedBranches, boolean recursive,
        ChildProvider provider, CommitFilter filter) {

        if (root == null) {
            return Collections.emptyList();
        }

        // Depth-first: children of a node are pushed to the front, so they are handled before its
        // siblings.
        List result = new ArrayList(2000);
        List queue = new LinkedList();

        queue.add(root);

        while (queue.size() > 0) {

            Object node = queue.remove(0);

            // Every child of a visited node is collected, but only the nodes from the filter are
            // descended into.
            for (Object child : provider.getChildren(node)) {
                addIfAccepted(child, deniedBranches, result);
            }

            if (recursive) {
                queue.addAll(0, filter.filter(node));
            }
        }

        return result;
    }

    private static void addIfAccepted(Object child, ObjectFilter deniedBranches, List list) {

        // A null filter accepts every child.
        if (deniedBranches != null && !deniedBranches.accept(child)) {
            return;
        }

        list.add(child);
    }
}
