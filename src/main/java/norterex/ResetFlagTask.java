package norterex;

/**
 * Task which applies the owner's flag and then resets it.
 * @see FlagOwner
 */
class ResetFlagTask implements Runnable {
    final FlagOwner owner;

	ResetFlagTask(FlagOwner o) {
		owner = o;
	}

	@Override
	public void run() {
		// Applies the current flag first, so the reset only affects later runs.
		owner.apply(owner.flag);
		owner.flag = false;
	}
}
