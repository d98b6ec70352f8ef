/*
 * Packages a failure so that running it passes the error to the owning CompareTask's callback.
 */
package norterex;

class ErrorRunnable implements Runnable {
  final Throwable error;
  final CompareTask owner;

  ErrorRunnable(CompareTask owner, Throwable error) {
    this.owner = owner;
    this.error = error;
  }

  public void run() {
    this.owner.callback.onError(this.error);
  }
}
