/*
 * A JTree that scrolls itself during drag and drop, opens a context menu from a mouse popup
 * trigger or a popup key, and gives per-cell tooltips from its renderer. The drag-and-drop
 * machinery calls getAutoscrollInsets to learn where the scroll bands are, then calls autoscroll
 * repeatedly while the cursor stays in them. Popup handling flows from processMouseEvent or
 * processKeyEvent into showPopupIfVisible, which uses the installed PopupMenuProvider. Callers are
 * expected to call initListeners after construction so that the model attaches and mouse events
 * are enabled. The constructor, setEnabled and expandSubtree assert that they run on the event
 * dispatch thread.
 */
package norterex;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.Autoscroll;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.text.Position;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class AutoscrollTree extends JTree implements Autoscroll {
  /**
   * One static renderer instance is shared by every tree that keeps the default.
   */
  private static final TreeCellRenderer defaultRenderer = new StyledTreeCellRenderer();

  private PopupMenuProvider popupProvider;
  /**
   * Only stored by setAutoscrollEnabled; nothing in this class reads it.
   */
  boolean autoscrollEnabled;
  /**
   * When true, getNextMatch returns null, which turns off JTree's prefix search as the user types.
   */
  private boolean typeAheadDisabled;
  /**
   * Re-entry guard for expandSubtree; it is above zero only while an expansion is running.
   */
  private transient int expansionDepth;

  public AutoscrollTree(TreeModel model) {
    super(model);

    EdtUtil.assertEdt();

    // The overridden setCellRenderer also raises the row height to what the renderer measures.
    this.setCellRenderer(defaultRenderer);
    // Large-model mode makes JTree rely on the fixed row height instead of measuring every row.
    this.setLargeModel(true);

    if (Platform2.isAppleLookAndFeel()) {
      this.putClientProperty("Quaqua.Tree.style", "striped");
    }

    CopyTreeAction.install(this);
  }

  public AutoscrollTree(TreeModelBase model) {
    this((TreeModel) model);
  }

  public Insets getAutoscrollInsets() {
    int top;
    int left;
    int bottom;
    int right;
    int totalHeight = this.getHeight();
    int totalWidth = this.getWidth();

    // Band height is a third of the tree height or two rows (at least 20), whichever is smaller.
    // For example, height 900 and row height 16 give min(300, 32) = 32.
    int autoscrollHeight = Math.min(totalHeight / 3, Math.max(2 * this.getRowHeight(), 20));
    // The left and right bands are each half the tree width.
    int autoscrollWidth = totalWidth / 2;

    // Insets are measured from the edges of the whole tree, but the user only sees the visible
    // rect. Each inset therefore covers the hidden area on that side plus the band. For example,
    // with visible y 200, visible height 300, total height 900 and band 32, top = 232 and bottom =
    // 900 - 500 + 32 = 432.
    Rectangle outer = this.getVisibleRect();
    if (outer.y > 0) {
      top = outer.y + autoscrollHeight;
    } else {
      top = 0;
    }
    Checks.check(top >= 0);

    if (outer.x > 0) {
      left = outer.x + autoscrollWidth;
    } else {
      left = 0;
    }
    Checks.check(left >= 0);

    if (outer.y + outer.height < totalHeight) {
      bottom = totalHeight - (outer.y + outer.height) + autoscrollHeight;
    } else {
      bottom = 0;
    }
    Checks.check(bottom >= 0);

    if (outer.x + outer.width < totalWidth) {
      right = totalWidth - (outer.x + outer.width) + autoscrollWidth;
    } else {
      right = 0;
    }
    Checks.check(right >= 0);

    return new Insets(top, left, bottom, right);
  }

  /**
   * Steps are half the boundary band, at least one pixel. For example, with row height 16 and
   * height 900, the band is 32 and each call scrolls 16 pixels vertically.
   */
  public void autoscroll(Point cursorLocn) {
    int autoscrollHeight = Math.max(20, 2 * this.getRowHeight());
    int autoscrollBoundaryHeight = Math.min(autoscrollHeight, this.getHeight() / 3);
    int autoscrollBoundaryWidth = Math.min(autoscrollHeight, this.getWidth() / 3);
    int scrollUnitVertical = Math.max(autoscrollBoundaryHeight / 2, 1);
    int scrollUnitHorizontal = Math.max(autoscrollBoundaryWidth / 2, 1);

    // The bounds of the closest row, widened to its neighbours, limit horizontal scrolling to the
    // extent needed to reveal that content. No row at all means nothing to scroll.
    Rectangle rect = this.getClosestRowBounds(cursorLocn);
    if (rect == null) {
      return;
    }

    Rectangle outer = this.getVisibleRect();
    int oldX = outer.x;
    int oldY = outer.y;
    if (cursorLocn.y < outer.y + autoscrollBoundaryHeight) {
      // Need to scroll upwards.
      outer.y -= scrollUnitVertical;
    } else if (cursorLocn.y > outer.y + outer.height - autoscrollBoundaryHeight) {
      // Need to scroll downwards.
      outer.y += scrollUnitVertical;
    }

    // Horizontal movement goes only as far as needed to bring the row's left or right edge into
    // view, capped at one scroll unit per call.
    if (cursorLocn.x < outer.x + outer.width / 2) {
      // Need to scroll to the left.
      outer.x -= Math.min(Math.max(outer.x - rect.x, 0), scrollUnitHorizontal);
    } else {
      // Need to scroll to the right.
      outer.x += Math.min(Math.max(rect.x + rect.width - outer.x - outer.width, 0), scrollUnitHorizontal);
    }

    // Clamping keeps the target rect inside the tree, so repeated calls at an edge stop changing
    // anything. scrollRectToVisible is skipped when nothing moved.
    outer.x = Math.max(0, Math.min(this.getWidth() - outer.width, outer.x));
    outer.y = Math.max(0, Math.min(this.getHeight() - outer.height, outer.y));
    if (outer.x != oldX || outer.y != oldY) {
      this.scrollRectToVisible(outer);
    }
  }

  @Override
  protected void processMouseEvent(MouseEvent event) {
    // The row is selected and the popup shown before JTree's normal handling of the same event
    // runs.
    if (PopupUtil.isPopupTrigger(this, event)) {
      this.handleMousePress(event);
    }

    super.processMouseEvent(event);
  }

  @Override
  protected void processKeyEvent(KeyEvent event) {
    if (PopupUtil.isPopupKey(this, event)) {
      this.showPopupForSelection();
    }

    super.processKeyEvent(event);
  }

  /**
   * Final because the constructor calls it. The row height only ever grows to fit a measuring
   * renderer and never shrinks.
   */
  @Override
  public final void setCellRenderer(TreeCellRenderer renderer) {
    super.setCellRenderer(renderer);
    if (renderer instanceof MeasurableTreeCellRenderer) {
      MeasurableTreeCellRenderer rowRenderer = (MeasurableTreeCellRenderer) renderer;
      this.setRowHeight(Math.max(this.getRowHeight(), rowRenderer.measureHeight()));
    }
  }

  @Override
  public TreePath getNextMatch(String prefix, int startingRow, Position.Bias bias) {
    if (this.typeAheadDisabled) {
      return null;
    }
    return super.getNextMatch(prefix, startingRow, bias);
  }

  @Override
  protected void setExpandedState(TreePath path, boolean state) {
    // A hidden root has no handle to reopen it, so a collapse request for it is ignored.
    // Expansions and other paths pass through.
    if (!state && !this.getShowsRootHandles() && path.getLastPathComponent() == this.treeModel.getRoot()) {
      // don't collapse fake root
      return;
    }
    super.setExpandedState(path, state);
  }

  @Override
  public String getToolTipText(MouseEvent event) {
    if (event != null) {
      Point p = event.getPoint();
      int selRow = this.getRowForLocation(p.x, p.y);
      TreeCellRenderer r = this.getCellRenderer();
      if (selRow != -1 && r != null) {
        TreePath path = this.getPathForRow(selRow);
        Object lastPath = path.getLastPathComponent();
        // The renderer is configured for the hovered row exactly as for painting. Its bounds are
        // set to the row's bounds, and the point is translated into renderer coordinates, so the
        // renderer can pick a tooltip for the part of the cell under the mouse.
        Component rComponent = r.getTreeCellRendererComponent(this, lastPath, this.isRowSelected(selRow), this.isExpanded(selRow), this.getModel().isLeaf(lastPath), selRow, true);
        if (rComponent instanceof JComponent) {
          Rectangle bounds = this.getPathBounds(path);
          ((JComponent) rComponent).setBounds(bounds);
          p.translate(-bounds.x, -bounds.y);
          MouseEvent newEvent = new MouseEvent(rComponent, event.getID(), event.getWhen(), event.getModifiers(), p.x, p.y, event.getClickCount(), event.isPopupTrigger());
          return ((JComponent) rComponent).getToolTipText(newEvent);
        }
      }
      return null;
    }
    return null;
  }

  @Override
  public void setEnabled(boolean enabled) {
    EdtUtil.assertEdt();
    super.setEnabled(enabled);
  }

  public PopupMenuProvider getPopupProvider() {
    return this.popupProvider;
  }

  public void setPopupProvider(PopupMenuProvider provider) {
    this.popupProvider = provider;
  }

  public void setAutoscrollEnabled(boolean enable) {
    this.autoscrollEnabled = enable;
  }

  /**
   * Returns null when the model is not a TreeModelBase. initListeners relies on this to skip
   * attaching.
   */
  public TreeModelBase getRepositoryModel() {
    TreeModel model = this.getModel();
    if (model instanceof TreeModelBase) {
      return (TreeModelBase) model;
    }
    return null;
  }

  public void setSingleSelection() {
    this.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
  }

  /**
   * Makes the path's parents expanded and scrolls its row into view; unless horizontal is set, the
   * horizontal scroll position stays where it is.
   */
  public void scrollToVisible(TreePath path, boolean horizontal) {
    makeVisible(path);
    Rectangle bounds = getPathBounds(path);
    if (bounds == null) {
      return;
    }
    if (!horizontal) {
      Rectangle visible = getVisibleRect();
      bounds.x = visible.x;
      bounds.width = visible.width;
    }
    scrollRectToVisible(bounds);
  }

  /**
   * The expansionDepth guard makes nested calls, for example from expansion listeners reacting to
   * expandPath, return at once. The finally block resets the guard even if expansion throws.
   */
  public void expandSubtree(TreePath path, boolean preventLaggyExpand) {
    EdtUtil.assertEdt();

    if (this.expansionDepth > 0) {
      return;
    }

    // The path must end in a SimpleTreeNode, or the cast fails.
    SimpleTreeNode root = (SimpleTreeNode) path.getLastPathComponent();
    this.expansionDepth++;
    try {
      expandNode(root, preventLaggyExpand);
    } finally {
      this.expansionDepth--;
    }
  }

  public void bindKeyStroke(CommandAction action) {
    KeyStroke key = action.getAccelerator();
    if (key == null) {
      return;
    }

    // Unregistering first makes a later action with the same accelerator replace the earlier
    // binding.
    this.unregisterKeyboardAction(key);
    this.registerKeyboardAction(action, key, JComponent.WHEN_FOCUSED);
  }

  public void initListeners() {
    TreeModelBase model = this.getRepositoryModel();
    if (model != null) {
      model.attachTo(this);
    }
    this.addTreeExpansionListener(new TreeExpandListener2(this));
    // Mouse events are enabled so that processMouseEvent, and with it the popup handling, runs
    // even when no mouse listener is registered.
    this.enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }

  public void clearTooltip() {
    this.setToolTipText("");
  }

  private Rectangle getClosestRowBounds(Point cursorLocn) {
    int selRow = this.getClosestRowForLocation(cursorLocn.x, cursorLocn.y);
    if (selRow < 0) {
      return null;
    }

    // The row's bounds are grown to take in the adjacent rows, so autoscroll also reveals the row
    // before and after the one under the cursor.
    Rectangle rect = this.getPathBounds(this.getPathForRow(selRow));

    // Check the row above.
    if (selRow > 0) {
      if (cursorLocn.y < rect.y + rect.height) {
        UiUtils.growToInclude(this.getPathBounds(this.getPathForRow(selRow - 1)), rect);
      }
    }

    // Check the row below.
    if (selRow + 1 < this.getRowCount()) {
      UiUtils.growToInclude(this.getPathBounds(this.getPathForRow(selRow + 1)), rect);
    }

    return rect;
  }

  private void expandNode(SimpleTreeNode node, boolean preventLaggyExpand) {
    this.expandPath(node.getTreePath());

    // without the flag, only descend further if the node has a single child
    TreeModel model = this.getModel();
    int cnt = model.getChildCount(node);
    if (cnt == 0) {
      return;
    }
    // With more than one child and the flag unset, only the node itself is expanded. With the flag
    // set, every non-leaf descendant is expanded recursively.
    if (!preventLaggyExpand && cnt > 1) {
      return;
    }

    for (int i = 0; i < cnt; i++) {
      SimpleTreeNode child = (SimpleTreeNode) model.getChild(node, i);
      if (!model.isLeaf(child)) {
        expandNode(child, preventLaggyExpand);
      }
    }
  }

  /**
   * Focus is requested first so that keyboard handling and selection painting follow the tree the
   * menu belongs to.
   */
  private void handleMousePress(MouseEvent event) {
    this.requestFocusInWindow();

    // without these modifiers, select the pressed row unless it is already selected
    int mask = Platform2.isMacOs() ? 1 : 3;
    if ((event.getModifiers() & mask) == 0) {
      int x = event.getX();
      int y = event.getY();
      boolean pressedSelection = false;
      int row = this.getRowForLocation(x, y);
      // Pressing inside an existing multi-row selection keeps it, so the popup acts on all
      // selected rows. The synthetic press, release and click go straight to JTree's own handling
      // to move the selection.
      int[] selection = this.getSelectionRows();
      if (selection != null) {
        for (int position : selection) {
          if (row == position) {
            pressedSelection = true;
            break;
          }
        }
      }
      if (!pressedSelection) {
        super.processMouseEvent(PopupUtil.relocateEvent(this, event, MouseEvent.MOUSE_PRESSED));
        super.processMouseEvent(PopupUtil.relocateEvent(this, event, MouseEvent.MOUSE_RELEASED));
        super.processMouseEvent(PopupUtil.relocateEvent(this, event, MouseEvent.MOUSE_CLICKED));
      }
    }

    // A 1x1 rect at the press point is the popup's anchor. The event is consumed only when a menu
    // was actually shown.
    final Rectangle mousePos = new Rectangle(event.getX(), event.getY(), 1, 1);
    boolean displayed = this.showPopupIfVisible(mousePos);
    if (displayed) {
      event.consume();
    }
  }

  /**
   * The menu opens at the selected row's bounds when getSingleSelectedNode returns a node, so a
   * keyboard-opened popup appears next to that row.
   */
  private void showPopupForSelection() {
    SimpleTreeNode selected = TreeSelections.getSingleSelectedNode(this);
    if (selected == null) {
      return;
    }
    Rectangle bounds = this.getPathBounds(selected.getTreePath());
    this.showPopupIfVisible(bounds);
  }

  /**
   * Returns false with no menu shown when there is no provider, when the provider returns null, or
   * when the anchor lies outside the visible area.
   */
  private boolean showPopupIfVisible(Rectangle centerBounds) {
    if (this.popupProvider == null) {
      return false;
    }
    JPopupMenu popupMenu = this.popupProvider.createPopupMenu();
    if (popupMenu == null) {
      return false;
    }
    if (!this.getVisibleRect().intersects(centerBounds)) {
      return false;
    }

    popupMenu.show(this, centerBounds.x, centerBounds.y);
    return true;
  }
}
