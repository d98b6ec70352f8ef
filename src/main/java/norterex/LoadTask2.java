/*
 * Runnable that passes the stored workspace to the owner's load when run.
 */
package norterex;

class LoadTask2 implements Runnable {

	final TaskOwner handler;
	final Workspace2 request;

	LoadTask2( TaskOwner processor, Workspace2 request ) {
		this.handler=processor;
		this.request=request;
	}

	public void run() {
		handler.load( request );
	}

}
