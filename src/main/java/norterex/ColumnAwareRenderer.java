package norterex;

import javax.swing.tree.TreeCellRenderer;

/**
 * A tree cell renderer that also reports a column index.
 */
public interface ColumnAwareRenderer extends TreeCellRenderer {

  int getColumnIndex();

}
