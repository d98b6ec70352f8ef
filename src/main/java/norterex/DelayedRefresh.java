/*
 * Runnable that applies pending changes to the first directory entry whose repository is the same
 * object as the target's node. If no entry matches, it does nothing.
 */
package norterex;

import java.util.List;

class DelayedRefresh implements Runnable {
	final NodeWithChildren target;
	final ChangeSubscriber owner;

	DelayedRefresh(ChangeSubscriber observer, NodeWithChildren node) {
		owner = observer;
		target = node;
	}

	public void run() {
		for (DirectoryNode2 holder : (List<DirectoryNode2>) owner.owner.getEntries()) {
			// Compares by identity, not by equals.
			if (holder.getRepository() == target.getNode()) {
				ChangeSubscriber.applyChanges(holder, target, owner.refresher);
				break;
			}
		}
	}
}
