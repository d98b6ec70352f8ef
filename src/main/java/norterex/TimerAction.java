/*
 * Delayed action that calls the owner's onTick each time it fires; the interval and repeat flag go
 * unchanged to DelayedAction.
 */
package norterex;

class TimerAction extends DelayedAction {
	final CommandListPanel owner;

	TimerAction(CommandListPanel owner, int interval, boolean repeats) {
		super(interval, repeats);
		this.owner = owner;
	}

	@Override
	protected void doAction() {
		owner.onTick();
	}
}
