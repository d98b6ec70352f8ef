package norterex;

/**
 * Loads the given ref into the reference tree.
 *
 * @see OpenBranchTask
 */
class LoadRefTask implements Runnable
{
	final GraphNodeList ref;
	final OpenBranchTask owner;

	LoadRefTask(OpenBranchTask owner, GraphNodeList ref)
	{
		this.owner = owner;
		this.ref = ref;
	}

	/**
	 * Runs the load on the tree stored in the owner's context.
	 */
	public void run()
	{
		owner.context.loadRef(ref);
	}
}
