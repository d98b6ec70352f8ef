/*
 * Renders tree entries: an entry without a parent shows the computer icon, and every other entry
 * takes an icon pair chosen by its remote and folder flags, then picks one icon from that pair by
 * the focus flag. The text is the entry's label.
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
        TreeEntry entry = (TreeEntry)value;
        TreeEntry parent = entry.getParent();
        if (parent == null) {
            return Icons.getComputerIcon();
        }
        else {
            IconPair icons;
            if (entry.isRemote()) {
                icons = entry.isFolder() ? Icons.getRemoteFolderIcons() : Icons.getRemoteIcons();
            }
            else {
                // Non-remote entries that are not folders use the pair from getFolderIcons.
                icons = entry.isFolder() ? Icons.getLocalFolderIcons() : Icons.getFolderIcons();
            }
            // The focus flag passed in by the caller decides which icon of the pair is returned.
            return icons.getIcon(focus);
        }
    }

    @Override
    protected String getText2(Object value) {
        TreeEntry entry = (TreeEntry)value;
        return entry.getLabel();
    }

}
