/*
 * A tree entry with a mutable flag that starts false. Its text is the superclass text followed by
 * getBlock, and getOwnerItem returns that same block cast to ModelNode.
 */
package norterex;

/**
 * A tree entry that can carry a flag.
 */
public final class FlaggedItem extends EntryListNode
{
	private boolean flagged;
	
	public FlaggedItem(Index parent, String name, Prioritized state)
	{
		super(parent, name, state);
	}
	
	@Override
	public String toString()
	{
		return super.toString() + getBlock();
	}

	public boolean isFlagged() {
		return flagged;
	}

	public void setFlagged(boolean val) {
		flagged = val;
	}
	
	public ModelNode getOwnerItem() {
		return (ModelNode) getBlock();
	}
}
