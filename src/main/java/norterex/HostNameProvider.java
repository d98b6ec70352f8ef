/*
 * Caches the local host name after the first successful lookup; a failed lookup leaves the cache
 * null, so the next call retries.
 */
package norterex;

import java.net.InetAddress;

public class HostNameProvider
{
  private static String hostName;

  public static String get()
  {
    if (hostName == null)
    {
      try
      {
        hostName = InetAddress.getLocalHost().getHostName();
      }
      catch (final Exception e)
      {
        Checks.failWith(e);
      }
    }

    return hostName;
  }
}
