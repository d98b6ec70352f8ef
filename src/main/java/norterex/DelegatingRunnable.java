/*
 * Runnable that reloads the owning FileBrowser's files, for code that only accepts a Runnable.
 */
package norterex;

class DelegatingRunnable implements Runnable
{
	final FileBrowser owner;

	DelegatingRunnable(final FileBrowser owner_)
	{
		owner = owner_;
	}

	public void run()
	{
		owner.reloadFiles();
	}
}
