/*
 * Mouse listener that, on each click, reveals the frame for its TitledPanelModel through
 * DockingArea.
 */
package norterex;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

final class MouseClickHandler extends MouseInputAdapter {
    final TitledPanelModel model;

    MouseClickHandler(TitledPanelModel model) {
        this.model = model;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        DockingArea.revealFrame(model);
    }
}
