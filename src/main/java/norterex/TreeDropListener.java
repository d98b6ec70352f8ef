/*
 * Drop target listener for a tree that forwards each event to its TreeDropHandler and resets the
 * handler's hover, pending action and highlight state around it. Entering stops the auto-scroll
 * timer. Leaving restarts it with an initial delay of 500. Drag-over and action changes share
 * handleDragOver.
 */
package norterex;

import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

class TreeDropListener implements DropTargetListener {
  final TreeDropHandler owner;

  TreeDropListener(TreeDropHandler owner) {
    this.owner = owner;
  }

  public void dragEnter(DropTargetDragEvent dtde) {
    // Clearing the hover, pending action and highlight on entry keeps state from an earlier drag
    // from showing.
    this.owner.cancelHover();

    this.owner.pendingAction = null;
    this.owner.autoScrollTimer.stop();
    this.owner.setHighlight((Paintable) null);
    this.owner.repaintHighlight();
  }

  public void dragOver(DropTargetDragEvent dtde) {
    this.owner.handleDragOver(dtde);
  }

  public void dropActionChanged(DropTargetDragEvent dtde) {
    this.owner.handleDragOver(dtde);
  }

  public void dragExit(DropTargetEvent dte) {
    this.owner.cancelHover();
    this.owner.setHighlight((Paintable) null);
    this.owner.pendingAction = null;
    this.owner.autoScrollTimer.setInitialDelay(500);
    this.owner.autoScrollTimer.start();
  }

  public void drop(DropTargetDropEvent dtde) {
    // The hover is cancelled before handleDrop, so it cannot act after the drop.
    this.owner.cancelHover();
    this.owner.handleDrop(dtde);
  }
}
