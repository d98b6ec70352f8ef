/*
 * Repaints the on-screen area of a tree path. scheduleRepaint posts a ScrollToPathTask to the
 * event thread. repaintPath must run on that thread and repaints the bounds of the stored path.
 * The class also holds a 50 ms Swing Timer bound to this instance.
 */
package norterex;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.Timer;
import javax.swing.tree.TreePath;

public final class TreePathRepainter {
   final AutoscrollTree tree;
   final Dimension size;
   final Timer timer;
   TreePath path;

   public TreePathRepainter(AutoscrollTree tree, Dimension size) {
      this.size = size;
      this.tree = Checks.notNull(tree);
      this.timer = new Timer(50, new ButtonActionListener(this));
   }

   public void scheduleRepaint(TreePath path) {
      EdtUtil.runOnEdt(new ScrollToPathTask(this, path));
   }

   final void repaintPath() {
      EdtUtil.assertEdt();
      Rectangle bounds = this.tree.getPathBounds(this.path);
      // The tree returns null bounds for a path it cannot show, and then nothing is repainted.
      if (bounds == null) {
         return;
      }
      this.tree.repaint(bounds);
   }
}
