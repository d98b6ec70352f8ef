/*
 * Runnable that, when run, switches on the path hook of its GitPathDetector.
 */
package norterex;

class ActionRunner implements Runnable {
    final GitPathDetector action;

    ActionRunner(GitPathDetector action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.pathHook.setEnabledState(true);
    }
}
