/*
 * Static helpers that turn on drag and drop for tables and trees and add a focus-on-press mouse
 * listener to a component.
 */
package norterex;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDragEvent;

import javax.swing.JComponent;

public final class DragAndDropSupport {
   public static Transferable getTransferable(DropTargetDragEvent event) {
      // The transferable is read through a reflective getter call, which falls back to null.
      return (Transferable)Reflection.invokeGetterOrDefault(event, "getTransferable", null);
   }

   public static void installTableTransferHandler(AutoscrollTable table) {
      table.setTransferHandler(new CopyOnlyTransferHandler());
      // Swing only starts drags automatically once drag is enabled, so the handler alone is not
      // enough.
      table.setDragEnabled(true);
   }

   public static void installTreeTransferHandler(AutoscrollTree tree) {
      tree.setTransferHandler(new CopyTransferHandler());
      tree.setDragEnabled(true);
   }

   public static void installMouseListener(JComponent component) {
      component.addMouseListener(new FocusOnPressListener(component));
   }
}
