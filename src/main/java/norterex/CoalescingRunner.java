/*
 * Collapses repeated schedule() calls into a single EDT run that fires the pending listeners; the
 * flag is cleared after firing, even when firing throws.
 */
package norterex;

import javax.swing.SwingUtilities;

final class CoalescingRunner implements Runnable
{
  private final ListenerSupport pending;
  private boolean scheduled;

  CoalescingRunner( final ListenerSupport listeners )
  {
    this.pending = listeners;
  }

  /**
   * While a run is queued or still firing, further calls return without queuing another.
   */
  synchronized final void schedule()
  {
    if( this.scheduled )
    {
      return;
    }
    this.scheduled = true;
    SwingUtilities.invokeLater( this );
  }

  // Runnable

  /**
   * {@inheritDoc}
   */
  @Override
  public void run()
  {
    try
    {
      this.pending.fireListeners();
    }
    finally
    {
      synchronized( this )
      {
        this.scheduled = false;
      }
    }
  }
}
