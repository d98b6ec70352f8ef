/*
 * Runnable that calls refresh on every Refreshable3 in the owner's scrollPane collection,
 * iterating over a copy so a refresh can change that collection without disturbing the loop.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ListenerNotifier implements Runnable {

	final Context3 owner;

	ListenerNotifier(Context3 owner) {
		this.owner = owner;
	}

	public void run() {
		List rendition = new ArrayList(owner.scrollPane);
		for (Iterator it = rendition.iterator(); it.hasNext(); ) {
			Refreshable3 all = (Refreshable3) it.next();
			all.refresh();
		}

	}

}
