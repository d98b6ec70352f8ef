/*
 * On any table change, passes the row's current reference and the stored entry to the owning
 * selector, then refreshes that selector.
 */
package norterex;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class TableChangeListener2 implements TableModelListener {
    final ReferenceSelector owner;
    final ReferenceTree row;
    final ObjectIdKey entry;

    TableChangeListener2( ReferenceSelector owner, ReferenceTree row, ObjectIdKey entry) {
        this.owner = owner;
        this.row = row;
        this.entry = entry;
    }

    public void tableChanged( TableModelEvent event) {
        ReferenceSelector.access$000(this.owner, this.row.getCurrentRef(), this.entry);
        this.owner.update();
    }
}
