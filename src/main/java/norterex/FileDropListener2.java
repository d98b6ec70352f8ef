/*
 * Forwards drag-and-drop events to a drop target. Drag-over and drop go to the target's handlers,
 * entering or leaving the target clears its highlight, and changes to the drop action are ignored.
 */
package norterex;

import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

class FileDropListener2 implements DropTargetListener {

  final AbstractDropTarget target;

  FileDropListener2(AbstractDropTarget target) {
    this.target = target;
  }

  @Override
  public void dragEnter(DropTargetDragEvent dtde) {
    target.setHighlight(null);
  }

  @Override
  public void dragOver(DropTargetDragEvent dtde) {
    target.handleDragOver(dtde);
  }

  @Override
  public void dropActionChanged(DropTargetDragEvent dtde) {
  }

  @Override
  public void dragExit(DropTargetEvent dte) {
    target.setHighlight(null);
  }

  @Override
  public void drop(DropTargetDropEvent dtde) {
    target.handleDrop(dtde);
  }
}
