/*
 * Tree path filter that accepts a path only when its last ValueNode2 holds a non-null value.
 */
package norterex;

import javax.swing.tree.TreePath;

class NodeFilter implements TreePathFilter {

    final TreeSectionPanel tree;

    NodeFilter(TreeSectionPanel tree) {
        this.tree = tree;
    }

    public boolean accept(TreePath tp) {
        ValueNode2 tn = (ValueNode2) tp.getLastPathComponent();
        return tn.getValue() != null;
    }
}
