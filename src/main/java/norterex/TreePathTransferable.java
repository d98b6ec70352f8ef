/*
 * Carries either one non-root tree path or a non-empty list of paths, with the other field null,
 * through drag and drop within the same JVM. Its single flavor uses the JVM-local object reference
 * MIME type, and getTransferData returns the object itself. unwrap and unwrapDrop turn a
 * Transferable back into the payload or null.
 */
package norterex;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTargetDragEvent;
import java.io.IOException;
import java.util.List;

import javax.swing.tree.TreePath;

public final class TreePathTransferable implements Transferable, DragPayload {
  public static final DataFlavor flavor = new DataFlavor("application/x-java-jvm-local-objectref; class=" + TreePathTransferable.class.getName(), "OwnTransferable");
  private final TreePath treePath;
  private final List paths;
  private final long createdAt;

  public static DragPayload unwrap(Transferable transferable) {
    if(!transferable.isDataFlavorSupported(flavor)) return null;

    try {
      Object data = transferable.getTransferData(flavor);
      // Yields null when the data is not a DragPayload; the checked transfer exceptions are
      // rethrown wrapped in IllegalLineException.
      return data instanceof DragPayload? (DragPayload)data: null;
    } catch(UnsupportedFlavorException e) {
      throw new IllegalLineException(e);
    } catch(IOException e) {
      throw new IllegalLineException(e);
    }
  }

  public static DragPayload unwrapDrop(DropTargetDragEvent dropTargetDragEvent) {
    return unwrap(DragAndDropSupport.getTransferable(dropTargetDragEvent));
  }

  public TreePathTransferable(TreePath treePath) {
    Checks.check(treePath!=null && treePath.getParentPath()!=null);
    this.treePath = treePath;
    this.paths = null;
    this.createdAt = System.currentTimeMillis();
  }

  public TreePathTransferable(List list) {
    Checks.check(list!=null && list.size()>0);
    this.treePath = null;
    this.paths = list;
    this.createdAt = System.currentTimeMillis();
  }

  public DataFlavor[] getTransferDataFlavors() {
    return new DataFlavor[]{flavor};
  }

  public boolean isDataFlavorSupported(DataFlavor dataFlavor) {
    // Compares by identity, so only the static flavor instance matches, not an equal DataFlavor
    // built elsewhere.
    return dataFlavor==flavor;
  }

  public Object getTransferData(DataFlavor dataFlavor) throws UnsupportedFlavorException {
    if(dataFlavor!=flavor)
      throw new UnsupportedFlavorException(dataFlavor);
    return this;
  }

  public TreePath getTreePath() {
    return treePath;
  }

  public List getPaths() {
    return paths;
  }

  /**
   * A payload older than 250 ms counts as a deliberate drag.
   */
  public boolean isDeliberateDrag() {
    // Example: at 250 ms after construction this is still false; at 251 ms it is true.
    return System.currentTimeMillis() - createdAt>250L;
  }
}
