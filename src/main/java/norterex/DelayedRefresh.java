package norterex;

import java.util.List;

/**
 * Refreshes only the first holder whose node is the same instance as the target's node.
 */
class DelayedRefresh implements Runnable {
	final NodeWithChildren target;
	final Observer owner;

	DelayedRefresh(Observer observer, NodeWithChildren node) {
		owner = observer;
		target = node;
	}

	public void run() {
		for (Holder holder : (List<Holder>) owner.holders.toList()) {
			if (holder.getNode() == target.getNode()) {
				Observer.updateHolder(holder, target, owner.reloader);
				break;
			}
		}
	}
}
