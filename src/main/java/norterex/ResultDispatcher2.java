/*
 * When run, hands the stored list to the owning task's processEntries.
 */
package norterex;

import java.util.List;

class ResultDispatcher2 implements Runnable {
	final List items;
	final AsyncListTask owner;



	ResultDispatcher2(AsyncListTask ownerTask, List resultCollection) {
		owner = ownerTask;
		items = resultCollection;
	}

	public void run() {
		owner.processEntries(items);
	}
}
