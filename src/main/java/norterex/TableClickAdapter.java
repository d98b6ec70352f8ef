/*
 * Passes every mouse click it receives to the table's handleHeaderMouse.
 */
package norterex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TableClickAdapter extends MouseAdapter {

  final AutoscrollTable table;

  TableClickAdapter(final AutoscrollTable table) {
    this.table = table;
  }

  @Override
  public void mouseClicked(final MouseEvent e) {

    this.table.handleHeaderMouse(e);
  }

}
