/*
 * Holds two icons made once from the metrics for one cell id, variant 0 for normal and 1 for
 * selected, and returns one by state.
 */
package norterex;

import javax.swing.Icon;

public class IconPair {
	private final Icon normalIcon;
	private final Icon selectedIcon;

	public IconPair(int cellId, IconMetrics mt) {
		this.normalIcon = mt.createCellIcon(0, cellId);
		this.selectedIcon = mt.createCellIcon(1, cellId);
	}

	public final Icon getIcon(boolean selected) {
		return selected ? selectedIcon : normalIcon;
	}
}
