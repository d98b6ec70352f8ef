/*
 * Runnable that, when run, passes its stored form to the handler's indexOf and discards the
 * result.
 */
package norterex;

class DispatchTask implements Runnable
{
	final Form item;
	final ModalDisplayer handler;

	DispatchTask(ModalDisplayer handler, Form item)
	{
		this.handler = handler;
		this.item = item;
	}

	public void run()
	{
		handler.indexOf(item);
	}
}
