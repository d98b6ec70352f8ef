/*
 * Deferred step of a tree drop. It reads the target path's bounds and moves the owner's tree so
 * that it stays within its visible area, then hands the drop to TreeDropHandler.performDrop. All
 * inputs are fixed when the task is built.
 */
package norterex;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.tree.TreePath;

class ScrollTask implements Runnable {
  final TreePath path;
  final int row;
  final Point pressPoint;
  final int pressY;
  final Point offset;
  final DragPayload sourceData;
  final int dropX;
  final int dropY;
  final TreeDropHandler owner;

  ScrollTask(TreeDropHandler owner, TreePath path, int row, Point pressPoint, int pressY, Point offset, DragPayload sourceData, int dropX, int dropY) {
    this.owner = owner;
    this.path = path;
    this.row = row;
    this.pressPoint = pressPoint;
    this.pressY = pressY;
    this.offset = offset;
    this.sourceData = sourceData;
    this.dropX = dropX;
    this.dropY = dropY;
  }

  public void run() {
    Rectangle pathBounds = this.owner.tree.getPathBounds(this.path);
    Point pathPoint = pathBounds.getLocation();

    // Built from row and pressY, offset by the press point and shifted to the path's location. It
    // is passed to performDrop as the point of the path.
    Point screenPathPoint = new Point(this.row - this.pressPoint.x + pathPoint.x, this.pressY - this.pressPoint.y + pathPoint.y);
    Rectangle visibleRect = this.owner.tree.getVisibleRect();
    Dimension size = this.owner.tree.getSize();

    int x = this.pressPoint.x - pathPoint.x + this.offset.x;
    int y = this.pressPoint.y - pathPoint.y + this.offset.y;

    // Each coordinate is clamped between (visible size minus tree size) and 0. For example, a
    // visible width of 300 and a tree width of 500 allow x only from -200 to 0.
    this.owner.tree.setLocation(Math.min(Math.max(x, visibleRect.width - size.width), 0), Math.min(Math.max(y, visibleRect.height - size.height), 0));

    this.owner.performDrop(this.sourceData.getTreePath(), this.sourceData.getPaths(), this.path, this.dropX, this.dropY, screenPathPoint);
  }
}
