/*
 * Runnable that passes one request and its monitor to a command runner; a CancelledException2
 * thrown during execution ends the run quietly instead of propagating.
 */
package norterex;

public final class ExecutionTask implements Runnable {

  private final CommandRunner2 executor;
  private final Request request;
  private final Monitor listener;

  public ExecutionTask(CommandRunner2 executor, Request request, Monitor listener) {
    this.executor = executor;
    this.request = request;
    this.listener = listener;
  }

  public void run() {
    try {
      executor.execute(request, listener);
    } catch (CancelledException2 ex) {
      // ignore
    }
  }
}
