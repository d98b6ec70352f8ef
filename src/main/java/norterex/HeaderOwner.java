package norterex;

import java.awt.Cursor;

import javax.swing.JComponent;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table header UI whose mouse handling, resizing and reordering of columns, is done by a
 * {@link ColumnResizeHandler}.
 */
public class HeaderOwner extends BasicTableHeaderUI {

  static final Cursor RESIZE_CURSOR = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);

  /** The header this UI is installed on; the base class keeps its own copy out of reach. */
  JTableHeader header;

  public static ComponentUI createUI(JComponent c) {
    return new HeaderOwner();
  }

  @Override
  public void installUI(JComponent c) {
    header = (JTableHeader) c;
    super.installUI(c);
  }

  @Override
  protected MouseInputListener createMouseInputListener() {
    return new ColumnResizeHandler(this);
  }

  /**
   * Returns the view index of the column in the owner's header, or -1 when it is not there or
   * null.
   */
  static int getColumnIndex(HeaderOwner owner, TableColumn column) {
    if (column == null) {
      return -1;
    }
    TableColumnModel cm = owner.header.getColumnModel();
    for (int i = 0; i < cm.getColumnCount(); i++) {
      if (cm.getColumn(i) == column) {
        return i;
      }
    }
    return -1;
  }
}
