/*
 * Container listener that turns on rollover for each AbstractButton added to the watched
 * container; other child components are left unchanged.
 */
package norterex;

import java.awt.Component;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

import javax.swing.AbstractButton;

class RolloverEnablingListener extends ContainerAdapter {
    final PlainToolBarUI owner;

    RolloverEnablingListener(PlainToolBarUI ui) {
        owner = ui;
    }

    @Override
    public void componentAdded(ContainerEvent e) {
        Component c = e.getChild();
        if (c instanceof AbstractButton) {
            ((AbstractButton) c).setRolloverEnabled(true);
        }
    }
}
