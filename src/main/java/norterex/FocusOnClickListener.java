/*
 * Mouse listener that gives keyboard focus to one component whenever the component it is attached
 * to is clicked; TitledPanel attaches it to its header.
 */
package norterex;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.event.MouseInputAdapter;

class FocusOnClickListener extends MouseInputAdapter {
    final JComponent component;
    final TitledPanel panel;

    FocusOnClickListener(TitledPanel panel, JComponent component) {
        this.panel = panel;
        this.component = component;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        UiUtils.requestFocus(component);
    }
}
