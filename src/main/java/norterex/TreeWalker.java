package norterex;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * A basic tree walker.
 *
 */
public abstract class TreeWalker extends LookaheadIterator {
	private final List pending = new LinkedList();

	/**
	 * Gets the children to enqueue into pending.
	 *
	 * @param next the current item
	 * @return the children to insert at the front of pending
	 */
	protected abstract Collection children(Object next);

	/**
	 * Visits the next object.
	 *
	 * @param next the next item to visit
	 */
	protected abstract void visit(Object next);

	/**
	 * Constructs the tree walker.
	 *
	 * @param root the root node
	 */
	protected TreeWalker(Object root) {
		pending.add(root);
	}

	@Override
	protected final void computeNext() {
		// Depth-first pre-order: children go to the front of pending, so a node's subtree is
		// walked before its siblings.
		while (pending.size() > 0) {
			Object next = pending.remove(0);

			// Children are enqueued before visit, so visit cannot change which children are
			// walked.
			pending.addAll(0, children(next));
			visit(next);

			// Stops after the visit that made an element ready; an empty pending leaves
			// computeNext without one, which ends the iteration.
			if (isReady())
				return;
		}
	}
}
