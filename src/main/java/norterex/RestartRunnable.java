/*
 * Runs a DelayedAction's work and afterwards, even if that work throws, restarts the action's
 * timer whenever the action's requested flag is set at that moment.
 */
package norterex;

class RestartRunnable implements Runnable {
    final DelayedAction action;

    RestartRunnable(DelayedAction action) {
        this.action = action;
    }

    public void run() {
        try {
            action.doAction();
        } finally {
            synchronized(this) {
                if (((DelayedAction)action).requested) {
                    ((DelayedAction)action).timer.restart();
                }

            }
        }
    }
}
