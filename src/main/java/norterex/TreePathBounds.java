/*
 * A focus outline built from a tree path's bounds in screen coordinates, which reports that path
 * as the selection.
 */
package norterex;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

final class TreePathBounds extends FocusOutline implements TreePathSource {
   private final TreePath path;

   public TreePathBounds(TreePath path, JTree tree) {
      super(getScreenBounds(path, tree));
      this.path = path;
   }

   public TreePath getSelectedPath() {
      return this.path;
   }

   public int getSelectedRow() {
      // Always reports row 0, whatever the path's row in the tree.
      return 0;
   }

   private static Rectangle getScreenBounds(TreePath path, JTree tree) {
      // JTree returns null for a path that is not shown, so such a path would throw at
      // getLocation. Only x and y are converted to screen coordinates; width and height stay as
      // the tree gave them.
      Rectangle result = tree.getPathBounds(path);
      Point location = result.getLocation();
      SwingUtilities.convertPointToScreen(location, tree);
      result.x = location.x;
      result.y = location.y;
      return result;
   }
}
