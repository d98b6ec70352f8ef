/*
 * Starts drags of selected table rows when the drag begins on the text of one column picked
 * through rowSource. The rows' values travel as a TreePathTransferable, with a translucent image
 * of the cells where drag images are supported. install only creates a handler when
 * JavaVersion.isJava16OrLater() is true. The constructor links a selection listener and the drag
 * gesture handler through a shared flag array, and the gesture handler calls startDrag.
 */
package norterex;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSource;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public final class TableRowDragHandler {

  private final AutoscrollTable table;
  private final Matchable rowSource;

  public static void install(AutoscrollTable table, int dragActions, Matchable rowSource) {
    if (JavaVersion.isJava16OrLater())
      new TableRowDragHandler(table, rowSource, dragActions);
  }

  public TableRowDragHandler(AutoscrollTable table, Matchable rowSource, int dragActions) {
    this.table = Checks.notNull(table);
    this.rowSource = Checks.notNull(rowSource);

    DragAndDropSupport.installTableTransferHandler(table);

    DragAndDropSupport.installMouseListener((JComponent)table);

    // A one-element array so the selection listener and the gesture handler can share one mutable
    // flag.
    final boolean[] isAdjusting = new boolean[1];
    final ListSelectionModel selectionModel = table.getSelectionModel();
    selectionModel.addListSelectionListener(new AdjustingFlagListener(this, isAdjusting));

    DragSource dragSource = DragSource.getDefaultDragSource();
    dragSource.createDefaultDragGestureRecognizer(table, dragActions, new DragGestureHandler(this, isAdjusting, selectionModel));
  }

  /**
   * Each check returns without dragging: no selected rows, column not shown, origin outside the
   * cell text, a null row value, or rowSource rejecting the values.
   */
  void startDrag(DragGestureEvent e) {
    final int[] rowIndexes = table.getSelectedRows();
    if (rowIndexes.length == 0)
      return;

    // A negative index means the column chosen by rowSource.count() is not in the view.
    final int webColumn = TableSelections.viewColumnIndex((JTable)table, rowSource.count());
    if (webColumn < 0)
      return;

    final Point point = e.getDragOrigin();
    if (!isOnTextCell(point, webColumn))
      return;

    final List listres = getRowValues(rowIndexes);
    if (listres == null)
      return;

    if (!rowSource.accepts(listres))
      return;

    final Transferable filterListener = new TreePathTransferable(listres);
    // A null cursor lets the drag source choose its default drag cursors.
    final Cursor cursor = null;
    if (DragSource.isDragImageSupported()) {
      final Point imageOffset = new Point();
      Image iov = createDragImage(point, rowIndexes, webColumn, imageOffset);
      e.startDrag(cursor, iov, imageOffset, filterListener, null);
    } else {
      e.startDrag(cursor, filterListener, null);
    }
  }

  /**
   * Returns null if any row has no value, which cancels the drag.
   */
  private List getRowValues(final int[] rowIndexes) {
    final List list = new ArrayList(rowIndexes.length);
    final TableDataModel model = (TableDataModel)table.getModel();

    for (int rowIndex : rowIndexes) {
      final Object o = model.getRowValue(rowIndex);
      if (o == null)
        return null;
      list.add(o);
    }
    return list;
  }

  /**
   * The text is taken to occupy the renderer's preferred width; when that is at least the cell
   * width, the whole cell counts. For a cell at x=100 with width 80 and text width 30, a
   * right-aligned JLabel hits from x=150 on, and other renderers hit below x=130.
   */
  private boolean isOnTextCell(Point point, int webColumn) {
    final int column = table.columnAtPoint(point);
    // The drag origin is expected to lie inside some column.
    Checks.check(column >= 0);
    if (column != webColumn)
      return false;

    final int row = table.rowAtPoint(point);
    if (row < 0)
      return false;

    final Rectangle rect = table.getCellRect(row, column, false);
    final Component renderer = getCellComponent(row, column);

    final int width = renderer.getPreferredSize().width;
    if (width >= rect.width)
      return true;

    if (renderer instanceof JLabel) {
      final int align = ((JLabel)renderer).getHorizontalAlignment();
      table.getComponentOrientation().isLeftToRight();
      if (align == SwingConstants.RIGHT)
        return point.x >= rect.x + rect.width - width;
    }

    return point.x < rect.x + width;
  }

  /**
   * Rows drawn are capped by how many fit in the parent's height: 10 selected rows with a parent
   * 100 pixels high and rows 20 pixels high draw 5 rows, the last as "...". The width is the
   * widest renderer's preferred width.
   */
  private Image createDragImage(Point point, int[] rows, int webColumn, Point imageOffset) {
    final int rowHeight = table.getRowHeight();
    Checks.check(rowHeight > 0);

    // First pass: compute maximum image size
    int imageHeight = Math.min(rows.length, table.getParent().getHeight() / rowHeight);
    final Dimension size2 = new Dimension(0, imageHeight * rowHeight);
    for (int i = 0; i < imageHeight; i++) {
      final Component c = getCellComponent(rows[i], webColumn);
      size2.width = Math.max(size2.width, c.getPreferredSize().width);
    }

    // Create image and paint cells
    final int rowAtPoint = table.rowAtPoint(point);
    int yImageOffset = 0;
    BufferedImage dragImage = new BufferedImage(size2.width, size2.height, BufferedImage.TYPE_4BYTE_ABGR_PRE);
    final Graphics2D g = (Graphics2D)dragImage.getGraphics();
    try {
      // Cells are painted at half opacity over a transparent background.
      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
      for (int i = 0; i < imageHeight; i++) {
        final int row = rows[i];
        Component renderer;
        if (i >= imageHeight - 1 && imageHeight != rows.length)
          renderer = new JLabel("...");
        else {
          renderer = getCellComponent(row, webColumn);
        }
        renderer.setBackground(new Color(0x00, 0x00, 0x00, 0x00));
        renderer.setBounds(new Rectangle(0, 0, size2.width, rowHeight));
        renderer.paint(g);
        // Records the top of the last drawn row at or above the row under the pointer, so that row
        // can be kept under the cursor.
        if (row <= rowAtPoint)
          yImageOffset = i * rowHeight;
        g.translate(0, rowHeight);
      }
    } finally {
      g.dispose();
    }

    final int hitColumn = table.columnAtPoint(point);
    Checks.check(hitColumn == webColumn);
    final Rectangle cellRect = table.getCellRect(rowAtPoint, hitColumn, false);
    // The offset places the grabbed cell's top-left corner relative to the pointer, shifted up by
    // that row's position within the image.
    imageOffset.x = cellRect.x - point.x;
    imageOffset.y = cellRect.y - point.y - yImageOffset;

    return dragImage;
  }

  /**
   * Renders the cell as neither selected nor focused, so the drag image shows no selection
   * highlight.
   */
  private Component getCellComponent(int row, int column) {
    final TableCellRenderer r = table.getCellRenderer(row, column);
    final Object o = table.getValueAt(row, column);
    return r.getTableCellRendererComponent(table, o, false, false, row, column);
  }

}
