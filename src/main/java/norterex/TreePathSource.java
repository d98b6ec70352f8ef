package norterex;

import javax.swing.tree.TreePath;

// source that provides a tree path and a row
interface TreePathSource extends Paintable {

	/**
	 * Returns the selected tree path.
	 */
	TreePath getSelectedPath();

	int getSelectedRow();

}
