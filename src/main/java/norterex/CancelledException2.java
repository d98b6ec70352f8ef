package norterex;

/**
 * An exception that is thrown when an operation has been cancelled.
 */
@SuppressWarnings("serial")
public class CancelledException2 extends Exception
{

  /**
   * Checks if the given monitor has been cancelled. If so, a
   * {@link CancelledException2} is thrown; else, nothing happens.
   *
   * @param monitor the monitor to be checked for cancellation
   * @throws CancelledException2 if the monitor has been cancelled
   */
  public static void throwIfCancelled(Monitor monitor)
    throws CancelledException2
  {
    // A null monitor never cancels, so callers may pass null to skip the check.
    if (monitor != null && monitor.isCancelled())
      throw new CancelledException2();
  }
}
