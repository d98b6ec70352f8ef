/*
 * Supplies the icon and label shown for each tree entry, reading both from the FileRootNode the
 * value is cast to; the icon depends on whether the entry has a parent, is a link and is hidden.
 */
package norterex;

import javax.swing.Icon;

/**
 * Renderer for tree entries.
 */
final class TreeNodeRenderer extends StyledTreeCellRenderer {

    @Override
    protected Icon getDefaultIcon() {
        return Icons.getComputerIcon();
    }

    @Override
    protected Icon getIcon2(Object value, boolean node, boolean focus) {
        // Any value that is not a FileRootNode fails here with a ClassCastException.
        FileRootNode entry = (FileRootNode)value;
        SimpleTreeNode parent = entry.getParent();
        // A parentless entry is a root and shows the same icon as the default.
        if (parent == null) {
            return Icons.getComputerIcon();
        }
        else {
            IconPair icons;
            if (entry.isLink()) {
                icons = entry.isHidden() ? Icons.getFolderIconC() : Icons.getFolderIconB();
            }
            else {
                // Plain folders use the first folder icon set; hidden ones and links the others.
                icons = entry.isHidden() ? Icons.getFolderIconA() : Icons.getFolderIcons();
            }
            return icons.getIcon(focus);
        }
    }

    @Override
    protected String getText2(Object value) {
        FileRootNode entry = (FileRootNode)value;
        return entry.getUiName();
    }

}
