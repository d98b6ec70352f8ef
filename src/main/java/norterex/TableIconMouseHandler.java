/*
 * Makes the commit graph drawn in table cells clickable. install attaches mouse and motion
 * forwarders to the table. findCellIcon re-renders the cell under the pointer to get its
 * CommitGraphIcon and the pointer position within that cell. A click on the commit's own graph
 * column opens a menu of its parents and children. A click on an arrow edge either selects the
 * single connected commit or lists all of them. Hovering shows a hand cursor over those same spots
 * and remembers the previous cursor so restoreCursor can put it back.
 */
package norterex;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.table.TableCellRenderer;

/**
 * Helper class that handles clicks on and hovering over the {@link CommitGraphIcon} shown in table cells.
 */
class TableIconMouseHandler {

  private static final Cursor handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);

  private final AutoscrollTable table;
  private final DateFormats listener;
  /**
   * Optional: while it is null, the context menu leaves out the load-more entry.
   */
  private CommitLogLoader actionHandler;
  /**
   * Cursor that was in place before the hand cursor appeared. Null means the handler has not
   * replaced the table's cursor.
   */
  private Cursor savedCursor;


  public static TableIconMouseHandler install(final RowHeightProvider m, final DateFormats listener) {
    AutoscrollTable table = m.getTable();
    TableIconMouseHandler handler = new TableIconMouseHandler(m, listener);
    table.addMouseListener(new ForwardingMouseListener(handler));
    table.addMouseMotionListener(new MouseMotionForwarder(handler));
    return handler;
  }


  private TableIconMouseHandler(final RowHeightProvider m, final DateFormats listener) {
    this.table = m.getTable();
    this.listener = listener;
  }


  public void setActionHandler(final CommitLogLoader actionHandler) {
    this.actionHandler = actionHandler;
  }


  /**
   * Renders the cell as unselected and unfocused just to read its icon. Returns null when the
   * point is outside every cell, the renderer is not a JLabel, or its icon is not a
   * CommitGraphIcon. Otherwise the pair holds the icon, the cell-relative point and the original
   * table point.
   */
  private PointPair findCellIcon(final MouseEvent ev) {

    Point point = ev.getPoint();
    int col = table.columnAtPoint(point);
    int row = table.rowAtPoint(point);
    if (col == -1 || row == -1) {
      return null;
    }
    TableCellRenderer tcr = table.getCellRenderer(row, col);
    Object value = table.getValueAt(row, col);
    Component comp = tcr.getTableCellRendererComponent(table, value, false, false, row, col);
    if (!(comp instanceof JLabel)) {
      return null;
    }
    Icon icon = ((JLabel)comp).getIcon();
    if (!(icon instanceof CommitGraphIcon)) {
      return null;
    }
    CommitGraphIcon state = (CommitGraphIcon)icon;

    Rectangle cellRect = table.getCellRect(row, col, true);
    // Example: a click at table point (130, 45) in a cell whose rectangle starts at (100, 40)
    // gives (30, 5) inside the cell.
    Point p = new Point(point.x - cellRect.x, point.y - cellRect.y);
    return new PointPair(state, p, point);
  }


  final void handleClick(final MouseEvent ev) {

    PointPair pointPair = findCellIcon(ev);
    if (pointPair == null) {
      return;
    }

    // Determine if the cursor is in the middle of the correct cell or within a clickable decoration
    CommitGraphIcon state = pointPair.state;
    Point point = pointPair.startPoint;
    // The node's own column is tested first, so it takes precedence over any edge in the same
    // span.
    if (isWithinCell(state.getColumn(), point, state.getRowHeight())) {
      // Menus use the table-relative point because they are shown with the table as invoker.
      showContextMenu(state, pointPair.endPoint.x, pointPair.endPoint.y);
      return;
    }
    RowPainter action = findHitAction(state, point);
    if (action == null) {
      return;
    }
    showActionMenu(action, pointPair.endPoint.x, pointPair.endPoint.y);
  }


  final void updateHoverCursor(final MouseEvent ev) {

    PointPair pointPair = findCellIcon(ev);
    if (pointPair == null) {
      restoreCursor();
      return;
    }
    Point point = ev.getPoint();
    int col = table.columnAtPoint(point);
    int row = table.rowAtPoint(point);

    TableCellRenderer tcr = table.getCellRenderer(row, col);
    Object value = table.getValueAt(row, col);
    Component comp = tcr.getTableCellRendererComponent(table, value, false, false, row, col);
    if (!(comp instanceof JLabel)) {
      restoreCursor();
      return;
    }
    Icon icon = ((JLabel)comp).getIcon();
    if (!(icon instanceof CommitGraphIcon)) {
      restoreCursor();
      return;
    }

    CommitGraphIcon state = pointPair.state;
    // The hand cursor appears exactly where handleClick would act: over the node's column or over
    // a clickable edge.
    if (!isWithinCell(state.getColumn(), pointPair.startPoint, state.getRowHeight())
        && findHitAction(state, pointPair.startPoint) == null) {
      restoreCursor();
      return;
    }
    showHandCursor();
  }


  private void showHandCursor() {

    // Only the first call saves a cursor, so repeated hover events don't overwrite the saved
    // cursor with the hand cursor itself.
    if (savedCursor == null) {
      savedCursor = table.getCursor();
    }
    table.setCursor(handCursor);
  }


  final void restoreCursor() {

    // Acts only when a cursor was saved, so calling it on every move never changes a cursor this
    // handler did not set.
    if (savedCursor != null) {
      table.setCursor(savedCursor);
      savedCursor = null;
    }
  }


  private void showContextMenu(final CommitGraphIcon state, final int x, final int y) {
    MenuBuilder2 builder = new MenuBuilder2(false);

    // The load-more entry appears only for a node without status, and only when a handler has been
    // set.
    if (!state.getNode().hasStatus() && actionHandler != null) {
      builder.addAction(new LoadMoreAction(actionHandler, state));
    }

    // Parent entries come from getLinesAbove and child entries from getLinks. The separator state
    // is updated between the two groups.
    for (CommitGraphIcon parent : (List<CommitGraphIcon>)state.getLinesAbove()) {
      builder.addAction(new ExecutionFailure("Parent", parent, table, listener));
    }
    builder.updateSeparatorState();

    for (CommitGraphIcon child : (List<CommitGraphIcon>)state.getLinks()) {
      builder.addAction(new ExecutionFailure("Child", child, table, listener));
    }

    builder.getMenu().getPopupMenu().show(table, x, y);
  }


  private boolean showActionMenu(final RowPainter action, final int x, final int y) {
    // findHitAction returns only clickable kinds, so this holds for any action that reaches here
    // from handleClick.
    Checks.check(isClickableKind(action.getRenderer()));

    JPopupMenu menu;
    EdgeShape kind = action.getRenderer();
    CommitGraphIcon prevNode = action.getSecondary();
    CommitGraphIcon nextNode = action.getPrimary();
    // Down and merge arrows lead to the secondary node's parents, and a continued merge arrow does
    // so only when a secondary node exists. An upward arrow leads to the primary node's children.
    // Any other combination, such as ARROW_UP without a primary node, throws IllegalLineException.
    if (kind == EdgeShape.ARROW_DOWN || kind == EdgeShape.MERGE_ARROW
        || (kind == EdgeShape.MERGE_ARROW_CONTINUED && prevNode != null)) {
      menu = buildParentMenu(prevNode);
    } else if (kind == EdgeShape.ARROW_UP && nextNode != null) {
      menu = buildChildMenu(nextNode);
    } else {
      throw new IllegalLineException();
    }

    // A null menu means the single target has already been selected directly.
    if (menu != null) {
      menu.show(table, x, y);
    }
    return true;
  }


  private JPopupMenu buildParentMenu(final CommitGraphIcon prevNode) {

    List<CommitGraphIcon> lineList = prevNode.getLines();
    // With exactly one parent, the table selects it at once instead of offering a one-item menu.
    // An empty list still produces an empty menu.
    if (lineList.size() == 1) {
      TableSelections.selectItem(table, lineList.get(0));
      return null;
    }

    MenuBuilder2 builder = new MenuBuilder2(false);
    for (CommitGraphIcon dest : lineList) {
      builder.addAction(new ExecutionFailure("Parent", dest, table, listener));
    }

    JPopupMenu menu = builder.getMenu().getPopupMenu();
    return menu;
  }


  private JPopupMenu buildChildMenu(final CommitGraphIcon nextNode) {
    // Mirrors buildParentMenu, but uses the node's lines below and labels the entries Child.
    List<CommitGraphIcon> lineList = nextNode.getLinesBelow();
    if (lineList.size() == 1) {
      TableSelections.selectItem(table, lineList.get(0));
      return null;
    }

    MenuBuilder2 builder = new MenuBuilder2(false);
    for (CommitGraphIcon dest : lineList) {
      builder.addAction(new ExecutionFailure("Child", dest, table, listener));
    }

    JPopupMenu menu = builder.getMenu().getPopupMenu();
    return menu;
  }


  private static RowPainter findHitAction(final CommitGraphIcon state, final Point point) {

    // The first edge in list order that lies in the pointer's column span and has a clickable kind
    // wins.
    List<RowPainter> list = state.getLineList();
    for (RowPainter action : list) {
      if (!isWithinCell(action.getRank(), point, state.getRowHeight())) {
        continue;
      }
      if (isClickableKind(action.getRenderer())) {
        return action;
      }
    }
    return null;
  }


  private static boolean isClickableKind(final EdgeShape kind) {

    return kind == EdgeShape.ARROW_DOWN || kind == EdgeShape.MERGE_ARROW
           || kind == EdgeShape.MERGE_ARROW_CONTINUED || kind == EdgeShape.ARROW_UP;
  }


  private static boolean isWithinCell(final int columnId, final Point point, final int rowHeight) {

    // Each graph column is rowHeight pixels wide. Column 2 with rowHeight 16 covers x from 32 up
    // to, but not including, 48. The y coordinate is not checked.
    int start = columnId * rowHeight;
    int end = start + rowHeight;
    return point.x >= start && point.x < end;
  }

}
