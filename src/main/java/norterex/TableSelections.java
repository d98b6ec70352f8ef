/*
 * Static helpers that translate between a table's rows and the row objects of its TableDataModel.
 * They read visible, all, selected or lead items, and they select or scroll to given items.
 * selectItems clears the selection, then addToSelection groups matching rows into contiguous
 * intervals. scrollToItems and scrollToRow build rectangles spanning the table's visible width, so
 * scrolling moves only vertically.
 */
package norterex;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TableSelections {
  @NotNull
  public static Collection visibleItems(@NotNull AutoscrollTable table) {
    TableDataModel model = (TableDataModel)table.getModel();
    Rectangle visibleRect = table.getVisibleRect();
    Point point = new Point(0, visibleRect.y);
    int firstVisibleIndex = table.rowAtPoint(point);
    // rowAtPoint gives -1 when no row is under the top edge, so the range then starts at the first
    // row.
    if (firstVisibleIndex < 0) {
      firstVisibleIndex = 0;
    }
    // Example: visible y 40, height 100, rows 20 pixels tall; the top gives row 2, the bottom
    // pixel at 139 gives row 6, and rows 2 to 6 are returned.
    point.y += visibleRect.height - 1;
    // Exclusive end; if no row is under the bottom pixel the range runs to the last row.
    int lastVisibleIndex = table.rowAtPoint(point) + 1;
    if (lastVisibleIndex == 0 || lastVisibleIndex > model.getRowCount()) {
      lastVisibleIndex = model.getRowCount();
    }
    Collection visibleItems = new ArrayList();
    for (int i = firstVisibleIndex; i < lastVisibleIndex; i++) {
      visibleItems.add(model.getRowValue(i));
    }
    return visibleItems;
  }

  @NotNull
  public static List allItems(@NotNull AutoscrollTable table) {
    TableDataModel model = (TableDataModel)table.getModel();
    // Rows whose value is null are left out, so the list can be shorter than the row count.
    List allItems = new ArrayList(model.getRowCount());
    for (int i = 0; i < model.getRowCount(); i++) {
      Object item = model.getRowValue(i);
      if (item != null) {
        allItems.add(item);
      }
    }
    return allItems;
  }

  @NotNull
  public static List selectedItems(@NotNull AutoscrollTable table) {
    int[] indices = table.getSelectedRows();
    // Null row values are dropped, as in allItems.
    List result = new ArrayList(indices.length);
    TableDataModel model = (TableDataModel)table.getModel();
    for (int index : indices) {
      Object item = model.getRowValue(index);
      if (item != null) {
        result.add(item);
      }
    }
    return result;
  }

  @Nullable
  public static Object selectedItem(@NotNull AutoscrollTable table) {
    int[] indices = table.getSelectedRows();
    // Null unless exactly one row is selected.
    if (indices.length != 1) {
      return null;
    }
    TableDataModel model = (TableDataModel)table.getModel();
    return model.getRowValue(indices[0]);
  }

  @Nullable
  public static Object leadItem(@NotNull AutoscrollTable table) {
    int lead = table.getSelectionModel().getLeadSelectionIndex();
    // A negative lead index means the selection model has no lead, so there is no item.
    if (lead < 0) {
      return null;
    }
    TableDataModel model = (TableDataModel)table.getModel();
    return model.getRowValue(lead);
  }

  public static void clearSelection2(@NotNull AutoscrollTable table) {
    table.getSelectionModel().clearSelection();
  }

  /**
   * Returns how many of the given items were found and selected.
   */
  public static int selectItems(@NotNull AutoscrollTable table, @NotNull Collection items) {
    Checks.notNull(items);
    clearSelection2(table);
    return addToSelection(table, items);
  }

  public static int addToSelection(@NotNull AutoscrollTable table, @NotNull Collection items) {
    Checks.notNull(items);
    if (items.isEmpty()) {
      return 0;
    }
    // Found items are removed from this copy so the scan can stop early; an item in several rows
    // is selected only at its first row.
    Collection itemSet = new HashSet(items);
    ListSelectionModel selectionModel = table.getSelectionModel();
    TableDataModel model = (TableDataModel)table.getModel();
    int rowCount = model.getRowCount();
    int start = -1;
    int end = -1;
    // Example: items a, b, c over rows a, x, b, c; row 0 starts a run, x closes it as interval 0
    // to 0, rows 2 and 3 form a second run, the set empties, and 3 is returned.
    for (int i = 0; i < rowCount; i++) {
      Object item = model.getRowValue(i);
      if (itemSet.contains(item)) {
        if (start < 0) {
          start = i;
        }
        end = i;
        itemSet.remove(item);
        if (itemSet.isEmpty()) {
          break;
        }
      }
      else {
        // A non-matching row closes the current run of matches.
        if (start >= 0 && end >= 0) {
          selectionModel.addSelectionInterval(start, end);
        }
        start = -1;
      }
    }
    // Flushes the last run, including one cut short by the early break.
    if (start >= 0 && end >= 0) {
      selectionModel.addSelectionInterval(start, end);
    }
    // Items with no matching row stay in the set and lower the count.
    return items.size() - itemSet.size();
  }

  public static void scrollToItems(@NotNull AutoscrollTable table, @NotNull Collection items) {
    Rectangle bounds = boundsOf(table, items);
    if (bounds != null) {
      table.scrollRectToVisible(bounds);
    }
  }

  public static int selectItem(@NotNull AutoscrollTable table, @NotNull Object item) {
    Collection items = Collections.singletonList(item);
    int result = selectItems(table, items);
    scrollToItems(table, items);
    return result;
  }

  public static void selectRow(@NotNull AutoscrollTable table, int row) {
    table.getSelectionModel().setSelectionInterval(row, row);
    scrollToRow(table, row);
  }

  public static int selectItemsAndScroll(@NotNull AutoscrollTable table, @NotNull Collection items) {
    int result = selectItems(table, items);
    // Integer.MAX_VALUE stays only when nothing got selected; otherwise the table scrolls to the
    // topmost selected row.
    int selectedRow = Integer.MAX_VALUE;
    for (int row : table.getSelectedRows()) {
      selectedRow = Math.min(selectedRow, row);
    }
    if (selectedRow != Integer.MAX_VALUE) {
      scrollToRow(table, selectedRow);
    }
    return result;
  }

  public static int viewColumnIndex(@NotNull JTable table, int modelIndex) {
    // Maps a model column index to its current view position; -1 means no view column has that
    // model index.
    for (int viewIndex = 0; viewIndex < table.getColumnCount(); ++viewIndex) {
      if (table.getColumnModel().getColumn(viewIndex).getModelIndex() == modelIndex) {
        return viewIndex;
      }
    }
    return -1;
  }

  @Nullable
  private static Rectangle boundsOf(@NotNull AutoscrollTable table, @Nullable Collection items) {
    if (items == null) {
      return null;
    }
    int firstIndex = Integer.MAX_VALUE;
    int lastIndex = Integer.MIN_VALUE;
    TableDataModel model = (TableDataModel)table.getModel();
    for (Object item : items) {
      int i = model.getRowCount();
      while (i-- > 0) {
        if (model.getRowValue(i) == item) {
          Rectangle cellRect = table.getCellRect(i, 0, true);
          firstIndex = Math.min(firstIndex, cellRect.y);
          lastIndex = Math.max(lastIndex, cellRect.y + cellRect.height);
          break;
        }
      }
    }
    Rectangle result = new Rectangle();
    Rectangle visibleRect = table.getVisibleRect();
    result.x = visibleRect.x;
    result.width = visibleRect.width;
    // Example: rows 20 pixels tall, items at rows 3 and 5 give y 60 to 120, so height 60, capped
    // at the visible height so the span's top is shown; with no match, a one-pixel rectangle at
    // the top is returned.
    if (firstIndex < lastIndex) {
      result.y = firstIndex;
      result.height = Math.min(lastIndex - firstIndex, visibleRect.height);
    }
    else {
      result.y = 0;
      result.height = 1;
    }
    return result;
  }

  private static void scrollToRow(@NotNull AutoscrollTable table, int row) {
    // Out-of-range rows are ignored, so selectRow may select a row without scrolling.
    if (row < 0 || row >= table.getRowCount()) {
      return;
    }
    Rectangle rect = table.getCellRect(row, 0, true);
    Rectangle visibleRect = table.getVisibleRect();
    rect.x = visibleRect.x;
    rect.width = visibleRect.width;
    table.scrollRectToVisible(rect);
  }
}
