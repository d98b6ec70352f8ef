/*
 * Lets a single tree node be dragged. install creates the support only when
 * JavaVersion.isJava16OrLater is true. The constructor adds the mouse listener, the transfer
 * handler and a gesture recognizer whose adapter calls onDragGesture. That method vets the gesture
 * and starts a drag carrying a TreePathTransferable, with a half-transparent node image where the
 * platform supports drag images.
 */
package norterex;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSource;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

public final class TreeDragSupport {
  private final AutoscrollTree tree;
  private final TreePathFilter dragPolicy;

  /**
   * Does nothing when JavaVersion.isJava16OrLater is false, so no drag support gets installed.
   */
  public static void install(AutoscrollTree tree, int actions, TreePathFilter filter) {
    if(JavaVersion.isJava16OrLater())
      new TreeDragSupport(tree, filter, actions);
  }

  private TreeDragSupport(AutoscrollTree autoscrollTree, TreePathFilter treePathFilter, int actions) {
    this.tree = Checks.notNull(autoscrollTree);
    this.dragPolicy = Checks.notNull(treePathFilter);
    DragAndDropSupport.installMouseListener((JComponent) autoscrollTree);
    DragAndDropSupport.installTreeTransferHandler(autoscrollTree);
    DragGestureAdapter adapter = new DragGestureAdapter(this);
    DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(autoscrollTree, actions, adapter);
  }

  final void onDragGesture(DragGestureEvent dragGestureEvent) {
    // Only a single selection can be dragged, and the cursor must be over some row; the dragged
    // path is the selection, not the row under the cursor.
    if(tree.getSelectionCount()!=1) return;
    Point origin = dragGestureEvent.getDragOrigin();

    if(tree.getPathForLocation(origin.x, origin.y)==null) return;
    TreePath path = tree.getSelectionPath();

    Checks.notNull(path);
    // A path with no parent is the root; it is refused here, as the TreePathTransferable
    // constructor also requires.
    if(path.getParentPath()==null) return;

    if(!dragPolicy.accept(path)) return;
    TreePathTransferable transferable = new TreePathTransferable(path);
    if(DragSource.isDragImageSupported()) {
      Point dropPoint = new Point();
      Image image = createDragImage(origin, path, dropPoint);
      dragGestureEvent.startDrag(null, image, dropPoint, transferable, null);
    } else {
      dragGestureEvent.startDrag(null, transferable, null);
    }
  }

  private Image createDragImage(Point mouse, TreePath path, Point iconPos) {
    Rectangle bounds = tree.getPathBounds(path);
    Image image = new BufferedImage(bounds.width, bounds.height, BufferedImage.TYPE_4BYTE_ABGR_PRE);
    Graphics2D graphics2D = (Graphics2D)image.getGraphics();
    try {
      // Painting with SRC_OVER at alpha 0.5 makes the whole node image half transparent; the
      // renderer also gets a zero-alpha background color.
      AlphaComposite alphaComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f);
      graphics2D.setComposite(alphaComposite);
      TreeCellRenderer cellRenderer = tree.getCellRenderer();
      Object lastPathComponent = path.getLastPathComponent();
      Component component = cellRenderer.getTreeCellRendererComponent(tree, lastPathComponent, false, tree.isExpanded(path), tree.getModel().isLeaf(lastPathComponent), tree.getRowForPath(path), false);
      component.setBackground(new Color(0, 0, 0, 0));
      component.setBounds(bounds);
      component.paint(graphics2D);
    } finally {
      graphics2D.dispose();
    }
    // The offset places the image where the node sits relative to the cursor: bounds.x 40 and
    // mouse.x 55 give -15, so the image starts 15 pixels left of the pointer.
    iconPos.x = bounds.x - mouse.x;
    iconPos.y = bounds.y - mouse.y;
    return image;
  }
}
