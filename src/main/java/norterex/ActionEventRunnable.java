/*
 * Wraps a button and an event so that running it later calls the button's action with that stored
 * event.
 */
package norterex;

import java.awt.event.ActionEvent;

class ActionEventRunnable implements Runnable {

    final ActionEvent event;
    final ActionButton source;

    ActionEventRunnable(ActionButton source, ActionEvent event) {
        this.source = source;
        this.event = event;
    }

    public void run() {
        source.action.actionPerformed(event);
    }
}
