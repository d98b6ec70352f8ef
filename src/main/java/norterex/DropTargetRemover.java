/*
 * A hierarchy listener that retries attaching a drop listener to the table's parent on each
 * hierarchy change. It removes itself once AbstractDropTarget.attachToParent reports success, so
 * later changes no longer trigger it.
 */
package norterex;

import java.awt.dnd.DropTargetListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

final class DropTargetRemover implements HierarchyListener {
    final AutoscrollTable component;
    final DropTargetListener dropListener;

    DropTargetRemover(AutoscrollTable component, DropTargetListener dropListener) {
        this.component = component;
        this.dropListener = dropListener;
    }

    @Override
    public void hierarchyChanged(HierarchyEvent e) {
        if (AbstractDropTarget.attachToParent(this.component, this.dropListener)) {
            this.component.removeHierarchyListener(this);
        }
    }
}
