/*
 * Gives a tree path, the list of selected paths and whether editing is allowed.
 */
package norterex;

import java.util.List;

import javax.swing.tree.TreePath;

public interface TreeSelection
{
  TreePath getPath();

  List getSelectedPaths();

  boolean isEditable();
}
