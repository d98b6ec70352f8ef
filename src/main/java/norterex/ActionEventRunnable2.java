/*
 * Runnable that passes a stored action event to a toolbar toggle button's action when run, so the
 * call can be queued.
 */
package norterex;

import java.awt.event.ActionEvent;

class ActionEventRunnable2 implements Runnable {

    final ActionEvent event;
    final ToolbarToggleButton source;

    ActionEventRunnable2(ToolbarToggleButton source, ActionEvent event) {
        this.source = source;
        this.event = event;
    }

    // Runnable interface
    @Override
    public void run() {
        this.source.action.actionPerformed(this.event);
    }

}
