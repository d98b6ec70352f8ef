package norterex;

/**
 * Task which applies the owner's flag and then resets it.
 * @see TreeExpansionScheduler
 */
class ResetFlagTask implements Runnable {
    final TreeExpansionScheduler owner;

	ResetFlagTask(TreeExpansionScheduler o) {
		owner = o;
	}

	@Override
	public void run() {
		// Applies the current flag first, so the reset only affects later runs.
		owner.refresh(owner.forceRequested);
		owner.forceRequested = false;
	}
}
