/*
 * Refreshable5 that ignores refresh and busy changes and never reports cancellation.
 */
package norterex;

public class NoOpAdapter implements Refreshable5
{
  public void refresh()
  {
    /* empty */
  }

  public boolean isCancelled()
  {
    return false;
  }

  public void setBusy(final boolean busy)
  {
    /* empty */
  }
}
