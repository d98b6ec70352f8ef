package norterex;

import javax.swing.tree.TreePath;

class NodeFilter implements TreePathFilter {

    final FolderTree tree;

    NodeFilter(FolderTree tree) {
        this.tree = tree;
    }

    public boolean accept(TreePath tp) {
        TreeItemNode tn = (TreeItemNode) tp.getLastPathComponent();
        // Accepts only paths that end in a node with a commit node.
        return tn.getCommitNode() != null;
    }
}
