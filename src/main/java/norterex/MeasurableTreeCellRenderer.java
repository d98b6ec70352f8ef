package norterex;

import javax.swing.tree.TreeCellRenderer;

/**
 * A tree cell renderer that can tell its row height before any real value is rendered, so a tree
 * can size its rows up front.
 */
public interface MeasurableTreeCellRenderer extends TreeCellRenderer {

	/**
	 * Returns the height of a row measured with prototype content.
	 */
	int measureHeight();
}
