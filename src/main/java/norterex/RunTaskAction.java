/*
 * Action that resets the docking area's layout when performed.
 */
package norterex;

public final class RunTaskAction
	extends CommandAction
{
	private final DockingArea	task;

	public RunTaskAction(DockingArea task) {
		this.task = Checks.notNull(task);
	}

	@Override
	public void perform() {
		this.task.resetLayout();
	}
}
