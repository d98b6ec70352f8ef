/*
 * Registers itself with its owning chain on construction and uses the index the chain returns as
 * its priority; detach clears both owner and index.
 */
package norterex;

public abstract class Row2 implements Prioritized {

	private IndexedChain owner;

	private int index;

	protected Row2(IndexedChain owner) {
		this.owner = owner;
		if (owner != null)
			index = owner.add(this);
	}

	public final int getPriority() {
		return index;
	}

	public final boolean hasHigherPriority(Prioritized remote) {
		return remote == this;
	}

	public final Prioritized self() {
		return this;
	}

	public final IndexedChain getOwner() {
		return owner;
	}

	public final void detach() {
		owner = null;
		index = -1;
	}
}
