/*
 * Forwards each mouse click to the owner's handleClick and restores the owner's cursor when the
 * mouse enters the component. All other mouse events are ignored.
 */
package norterex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ForwardingMouseListener extends MouseAdapter {
    final TableIconMouseHandler owner;

    ForwardingMouseListener(TableIconMouseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        owner.handleClick(event);
    }

    @Override
    public void mouseEntered(MouseEvent event) {
        owner.restoreCursor();
    }
}
