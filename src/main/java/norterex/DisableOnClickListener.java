/*
 * Action listener that disables its Owner2's accelerator field on every action event it receives.
 */
package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisableOnClickListener implements ActionListener {

    final Owner2 owner;

    DisableOnClickListener(Owner2 controls) {
        this.owner = controls;
    }

    public void actionPerformed(ActionEvent e) {
        owner.acceleratorField.setEnabled(false);
    }
}
