/*
 * On each change event, lets the owning panel update itself first, then fires its stateNotifier.
 */
package norterex;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class StateChangeHandler implements ChangeListener {
	final CommandListPanel owner;

	StateChangeHandler(CommandListPanel owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent e) {
		owner.onStateChanged();
		owner.stateNotifier.trigger();
	}
}
