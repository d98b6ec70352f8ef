/*
 * Static helpers for panels that pair a directory tree with a file table. They read the selected
 * node values, look up tree nodes by value, select the deepest node that covers a set of target
 * nodes, and build the two selectable views and the filter layout. selectNodeContaining links the
 * search over a child model to the lookup in the Swing tree.
 */
package norterex;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

public final class DirectoryTreeSupport {

    /**
     * Collects getValue of each selected ValueNode; equal values collapse into one, and an empty
     * selection returns Collections.emptySet().
     */
    public static Set getNodeValues(TreeTablePanel panel) {
        List list = TreeSelections.getSelectedNodes(panel.getTree());
        if (list.isEmpty()) {
            return Collections.emptySet();
        }

        Set result = new HashSet(list.size());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ValueNode valueNode = (ValueNode) it.next();
            result.add(valueNode.getValue());
        }

        return result;
    }

    public static ValueNode findNodeByValue(AutoscrollTree tree,
            Object value) {
        Object root = tree.getModel().getRoot();
        // A root that is not a ValueNode, including a null root, gives null.
        if (!(root instanceof ValueNode)) {
            return null;
        }

        return findNodeRecursive((ValueNode) root, value);
    }

    /**
     * Returns the node whose direct children from childProvider include any target. Otherwise it
     * recurses into the children from filter: if two different subtrees return different results,
     * the current node is their common ancestor and is returned; if only one does, its result
     * passes up; if none does, null. Example: targets under children A and B of root give root.
     */
    public static Object findNodeContaining(Object node,
            Set nodes, CommitFilter filter,
            ChildProvider childProvider) {
        Iterator children = childProvider.getChildren(node).iterator();
        while (children.hasNext()) {
            Object child = children.next();
            if (nodes.contains(child)) {
                return node;
            }
        }

        Object result = null;
        Iterator grandchildren = filter.filter(node).iterator();
        while (grandchildren.hasNext()) {
            Object grandChild = grandchildren.next();
            Object newResult = findNodeContaining(grandChild, nodes,
                    filter, childProvider);
            if (newResult == null) {
                continue;
            }

            // Results are compared by identity, not equals.
            if ((result != null) && (result != newResult)) {
                return node;
            }

            result = newResult;
        }

        return result;
    }

    public static void selectNodeContaining(Object node, Set nodes,
            TreeTablePanel panel, CommitFilter filter,
            ChildProvider childProvider, boolean focus) {
        // When either lookup returns null, nothing is selected and focus is left unchanged.
        Object valueNode =
                findNodeContaining(node, nodes, filter, childProvider);
        if (valueNode == null) {
            return;
        }

        ValueNode treeNode =
                findNodeByValue(panel.getTree(), valueNode);
        if (treeNode == null) {
            return;
        }

        TreeSelections.setSingleSelection(panel.getTree(), treeNode);
        if (focus) {
            panel.getTree().requestFocusInWindow();
        }
    }

    public static SelectableField createDirectoryView(
            TreeTablePanel panel, ColumnComponents columns,
            JComponent filter, FocusGroupManager viewports) {
        return SelectableField.create("Directories", filter,
                panel.getTreeScrollPane(),
                Collections.singleton(panel.getTree()),
                Collections.emptySet(), columns, "tree", viewports);
    }

    public static SelectableField createFileView(TreeTablePanel panel,
            ColumnComponents columns, JComponent filter,
            FocusGroupManager viewports) {
        JScrollPane tableHolder = panel.getTableScrollPane();
        // SIMPLE_SCROLL_MODE repaints the whole viewport on each scroll instead of copying pixels.
        tableHolder.getViewport().setScrollMode(JViewport.SIMPLE_SCROLL_MODE);

        return SelectableField.create("Files", filter, tableHolder,
                Collections.singleton(panel.getTable()),
                Collections.singleton(panel.getFilterComponent()), columns,
                "table", viewports);
    }

    public static JComponent layoutPanels(JComponent component,
            TreeTablePanel panel) {
        JComponent filterPanel = panel.getFilterPanel();

        FormBuilder builder = new FormBuilder();
        builder.getHeightGap();
        builder.getMinWidth();
        builder.getHeightGap();
        builder.getLeftGap();
        builder.add(filterPanel, 0, 0, 1, 1, false, true, false,
                true);
        builder.add(component, 0, 2, 1, 1, false, true, false,
                true);

        return builder.getComponent();
    }

    /**
     * Depth-first preorder search that compares values by identity (==), so a value that is equal
     * but a different object is not matched. The first match found is returned.
     */
    private static ValueNode findNodeRecursive(ValueNode node,
            Object value) {
        if (node.getValue() == value) {
            return node;
        }

        Iterator it = node.getChildren().iterator();
        while (it.hasNext()) {
            ValueNode child = (ValueNode) it.next();
            ValueNode result = findNodeRecursive(child, value);
            if (result != null) {
                return result;
            }
        }

        return null;
    }

}
