/*
 * DelayedAction built with the given delay and repeat flag; each time it fires, it refreshes the
 * owning StatusPanel's label.
 */
package norterex;

class ScheduledCallback extends DelayedAction {

	final StatusPanel owner;

	ScheduledCallback(StatusPanel owner, int delay, boolean repeating) {
		super(delay, repeating);
		this.owner = owner;
	}

	@Override
	public void doAction() {
		owner.refreshLabel();
	}

}
