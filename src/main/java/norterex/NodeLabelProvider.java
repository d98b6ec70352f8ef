/*
 * Renders tree cells by unwrapping ValueNode objects and passing icon, text and tooltip work to
 * the ItemRenderer. Any other object gets no icon, the text "Unknown node" and no tooltip.
 */
package norterex;

import javax.swing.Icon;

final class NodeLabelProvider extends StyledTreeCellRenderer {

    private final ItemRenderer renderer;
    private final Switchable tooltipCheck;

    public NodeLabelProvider(ItemRenderer renderer, Switchable tooltipCheck) {
        this.renderer = Checks.notNull(renderer);
        this.tooltipCheck = Checks.notNull(tooltipCheck);
    }

    @Override
    protected Icon getDefaultIcon() {
        return renderer.getIcon();
    }

    @Override
    protected Icon getIcon2(Object object, boolean selected, boolean expanded) {
        Object value = unwrapNode(object);
        if (value == null)
            return null;
        else
            return renderer.getIcon(value, selected, expanded);
    }

    @Override
    protected String getText2(Object object) {
        Object value = unwrapNode(object);
        if (value == null)
            return "Unknown node";
        else
            return renderer.getText(value);
    }

    @Override
    protected String getTooltip(Object object) {
        // A tooltip is composed only while the switch is active.
        if (!tooltipCheck.isActive())
            return null;
        Object value = unwrapNode(object);
        if (value == null)
            return null;
        else
            return renderer.appendText(new StringBuilder(), value);
    }

    /**
     * Only a ValueNode carries a value; any other object, null included, maps to null.
     */
    private Object unwrapNode(Object object) {
        if (object instanceof ValueNode)
            return ((ValueNode) object).getValue();
        else
            return null;
    }

}
