/*
 * Action listener that calls toggle on its AnimatedIcon only while that icon's running flag is
 * set; events that arrive while it is stopped are dropped.
 */
package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConditionalActionListener implements ActionListener {
    final AnimatedIcon owner;

    ConditionalActionListener(AnimatedIcon owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // IF running
        // THEN toggle
        if (owner.running) {
            owner.toggle();
        }
    }
}
