/*
 * On any change to the table model, passes the row's reference as it is at event time, together
 * with the stored key, to the selection filter's updateSelection, then refreshes the filter.
 */
package norterex;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class TableChangeListener2 implements TableModelListener {
    final SelectionFilter owner;
    final ReferenceTree row;
    final ObjectIdKey entry;

    TableChangeListener2( SelectionFilter owner, ReferenceTree row, ObjectIdKey entry) {
        this.owner = owner;
        this.row = row;
        this.entry = entry;
    }

    public void tableChanged( TableModelEvent event) {
        this.owner.updateSelection(this.row.getCurrentRef(), this.entry);
        this.owner.refresh();
    }
}
