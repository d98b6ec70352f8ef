/*
 * Command action that makes the main window reload its sources when performed.
 */
package norterex;

final class RunnableAction extends CommandAction {

    private final AbstractMainWindow target;

    public RunnableAction(AbstractMainWindow target) {
        this.target = Checks.notNull(target);
    }

    @Override
    public void perform() {
        target.reloadSources();
    }
}
