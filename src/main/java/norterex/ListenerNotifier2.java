/*
 * A deferred action that calls changed(owner) on every listener of the owning panel, and does
 * nothing while that panel has no listener collection.
 */
package norterex;

import java.util.Collection;

class ListenerNotifier2 extends DeferrableAction {

	final AbstractPanel owner;

	ListenerNotifier2(AbstractPanel abstractPanel) {
		owner = abstractPanel;
	}

	@Override
	protected void run() {
		if (owner.listeners == null) {
			return;
		}
		for (StatusListener2 statusListener : (Collection<StatusListener2>)owner.listeners) {
			statusListener.changed(owner);
		}
	}
}
