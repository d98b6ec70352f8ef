/*
 * Event that carries a tree path and row together with a screen position and modifiers; create
 * builds it from tree-relative coordinates.
 */
package norterex;

import java.awt.Point;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

final class TreeContextEvent extends InsertionMarker
  implements TreePathSource
{
  private final TreePath path;
  private final int row;

  public static TreeContextEvent create(int x, int y, int modifiers, TreePath path, int row, JTree tree)
  {
    Point point = new Point(x, y);
    // Converting here means the superclass receives screen coordinates rather than tree
    // coordinates.
    SwingUtilities.convertPointToScreen(point, tree);
    return new TreeContextEvent(point.x, point.y, modifiers, path, row);
  }

  private TreeContextEvent(int screenX, int screenY, int modifiers, TreePath path, int row)
  {
    super(screenX, screenY, modifiers);
    // path must be non-null; row is stored without a check.
    this.path = ((TreePath)Checks.notNull(path));
    this.row = row;
  }

  public TreePath getSelectedPath()
  {
    return this.path;
  }

  public int getSelectedRow()
  {
    return this.row;
  }
}
