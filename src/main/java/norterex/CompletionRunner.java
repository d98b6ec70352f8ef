/*
 * Runnable that, when run, reports completion through the owner's server context callback.
 */
package norterex;

class CompletionRunner implements Runnable {
    CompletionRunner( SocketCommandHandler _owner ) {
        owner = _owner;
    }

    public void run() {
        owner.server.getContext().getCallback().onComplete();
    }

    final SocketCommandHandler owner;
}
