package norterex;

class CompletionRunner implements Runnable {
    CompletionRunner( SocketCommandHandler _owner ) {
        owner = _owner;
    }

    public void run() {
        // Closes all windows of the owner's server, as a quit does.
        owner.server.getSettings().getFirst().closeAll();
    }

    final SocketCommandHandler owner;
}
