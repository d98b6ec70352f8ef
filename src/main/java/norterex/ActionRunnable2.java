/*
 * Runs a checked action and passes the same progress broadcaster as both of its arguments. A
 * cancellation ends the run quietly, and the finally block always ends the batch and refreshes
 * that broadcaster.
 */
package norterex;

final class ActionRunnable2
  implements Runnable
{
  private final CheckedAction action;
  private final ProgressBroadcaster task;

  public ActionRunnable2(
    CheckedAction             action,
    ProgressBroadcaster task)
  {
    this.action = action;
    this.task   = task;
  }

  public void run()
  {
    try
    {
      action.execute(task, task);
    }
    catch (CancelledException2 e)
    {
      return;
    }
    finally
    {
      task.endBatch();
      task.refresh();
    }
  }
}
