/*
 * Callback that receives lists of results and a separate finish notification.
 */
package norterex;

import java.util.List;

public interface ResultListener
{
  void handleResults(final List results);

  void finish();
}
