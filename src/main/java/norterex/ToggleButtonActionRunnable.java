package norterex;

import java.awt.event.ActionEvent;

/**
 * Runs the toggle button's action later with the event that was first captured.
 */
class ToggleButtonActionRunnable implements Runnable {

    final ActionEvent event;
    final ToolbarToggleButton source;

    ToggleButtonActionRunnable(ToolbarToggleButton source, ActionEvent event) {
        this.source = source;
        this.event = event;
    }

    public void run() {
        source.action.actionPerformed(event);
    }
}
