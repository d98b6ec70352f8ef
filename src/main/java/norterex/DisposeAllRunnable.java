/*
 * Walks a list of content panels and calls refresh on each one.
 */
package norterex;

import java.util.List;

class DisposeAllRunnable implements Runnable {
	final List items;
	final ProgressBroadcaster owner;
	
	DisposeAllRunnable(ProgressBroadcaster owner, List panels) {
		this.owner = owner;
		this.items = panels;
	}

	@Override
	public void run() {
		// Each element must be a ContentPanel2, or the cast inside the loop throws
		// ClassCastException.
		for (ContentPanel2 panel: (List<ContentPanel2>) items) {
			panel.refresh();
		}
	}
}
