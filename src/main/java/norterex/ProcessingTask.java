/*
 * Runnable that runs the checked action on the stored request with the stored callback, all three
 * required non-null at construction.
 */
package norterex;

final class ProcessingTask implements Runnable {

  private final CheckedAction processor;
  private final Request input;
  private final Refreshable5 callback;

  public ProcessingTask( CheckedAction processor, Request selection, Refreshable5 callback ) {
    this.processor = ( CheckedAction )Checks.notNull( processor );
    this.input= ( Request )Checks.notNull( selection );
    this.callback= ( Refreshable5 )Checks.notNull( callback );
  }

  public void run() {
    try {
      processor.execute( input, callback );
    } catch( CancelledException2 e ) {
      // ignore
    } finally {
      // Runs after success, cancellation or any other exception; CancelledException2 is swallowed,
      // while other exceptions propagate once the refresh is done.
      callback.refresh();
    }
  }

}
