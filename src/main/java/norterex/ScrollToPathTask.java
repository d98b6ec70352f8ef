/*
 * A Runnable that moves a TreePathRepainter's target: it repaints the previous path, then either
 * stops the repainter's timer for a null path or scrolls the new path into view, sets it as the
 * target and starts the timer.
 */
package norterex;

import java.awt.Rectangle;

import javax.swing.tree.TreePath;

class ScrollToPathTask
implements Runnable {

    final TreePath path;
    final TreePathRepainter loader;

    ScrollToPathTask(TreePathRepainter loader, TreePath path) {
        this.loader = loader;
        this.path = path;
    }

    @Override
    public void run() {

        // Repaint the previous target
        loader.repaintPath();
        // Cleared at once so a null path leaves no stale target behind after the timer stops.
        loader.path = null;

        if (path == null) {
            loader.timer.stop();
            return;
        }

        if (loader.size != null) {
            Rectangle bounds = loader.tree.getPathBounds(path);
            if (bounds != null) {
                // grow adds the margin on each side: with size 10 by 5 a 100 by 20 box becomes 120
                // by 30, so nearby rows show too.
                bounds.grow(loader.size.width, loader.size.height);
                loader.tree.scrollRectToVisible(bounds);
            }
        }

        loader.path = path;  // Update the next target
        // The timer restarts after every non-null path, including one that could not be scrolled
        // because it had no bounds.
        loader.timer.start();
    }
}
