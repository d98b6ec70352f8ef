/*
 * Runnable that sets the owning Context3's enabled field to false when run.
 */
package norterex;

class FlagResetTask implements Runnable {

	final Context3 owner;

	FlagResetTask(Context3 owner) {
		this.owner = owner;
	}

	public void run() {
		owner.enabled = false;
	}

}
