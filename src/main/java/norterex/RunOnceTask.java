/*
 * Cancels the owner panel and restores its callback's current input, only while pending is unset.
 */
package norterex;

class RunOnceTask implements Runnable
{
	final ModalInputPanel owner;

	RunOnceTask(ModalInputPanel owner)
	{
		this.owner = owner;
	}
	
	public void run()
	{
		if (owner.pending)
			return;

		owner.pending = true;
		owner.cancel();
		owner.inputCallback.restoreCurrent();
	}
}
