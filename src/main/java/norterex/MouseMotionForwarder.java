/*
 * Forwards each mouse-move event to the owner's updateHoverCursor. Drag events are ignored.
 */
package norterex;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class MouseMotionForwarder extends MouseMotionAdapter {
    final TableIconMouseHandler owner;

    MouseMotionForwarder(TableIconMouseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void mouseMoved(MouseEvent event) {
        owner.updateHoverCursor(event);
    }
}
