/*
 * Tree node renderer that shows the active icon for leaf items and an equally sized blank icon
 * otherwise, labelled with the item's name.
 */
package norterex;

import javax.swing.Icon;

final class StateIconRenderer extends IconLabeledNode {
    private static final Icon activeIcon = Icons2.getActiveIcon();
    /**
     * Matching the active icon's size keeps labels aligned whether or not the icon is shown.
     */
    private static final Icon blankIcon = new FixedSizeIcon(activeIcon.getIconWidth(), activeIcon.getIconHeight());

	private final NameFlag item;

	public StateIconRenderer(NameFlag atts) {
		this.item = Checks.notNull(atts);
    }

	public Icon getIcon() {
		return item.isLeaf() ? activeIcon : blankIcon;
	}

    public String getLabel() {
	    return item.getName();
    }

    public NameFlag getItem() {
    	return item;
    }
}
