/*
 * Runnable that, when run, has the outer panel's viewer load the provider's files with the given
 * model and listener.
 */
package norterex;

class DispatchTask2 implements Runnable {
    DispatchTask2(DiffPanel endpoint, StreamProvider source, DiffModel flags, Listener2 listener) {
        outer = endpoint;
        files = source;
		options = flags;
		handler = listener;
    }
    
    public void run() {
    	outer.viewer.load(files, options, handler);
    }

    final DiffPanel outer;
    final StreamProvider files;
	final DiffModel options;
	final Listener2 handler;
}
