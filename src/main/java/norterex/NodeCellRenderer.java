package norterex;

import javax.swing.Icon;

/**
 * Renders the nodes of the output tree with the icon and label each node supplies; other values
 * are drawn as the base renderer draws them.
 */
final class NodeCellRenderer extends StyledTreeCellRenderer {

    @Override
    protected Icon getIcon2(Object value, boolean expanded, boolean selected) {
        if (value instanceof IconLabeledNode) {
            return ((IconLabeledNode) value).getIcon();
        }
        return super.getIcon2(value, expanded, selected);
    }

    @Override
    protected String getText2(Object value) {
        if (value instanceof IconLabeledNode) {
            return ((IconLabeledNode) value).getLabel();
        }
        return super.getText2(value);
    }
}
