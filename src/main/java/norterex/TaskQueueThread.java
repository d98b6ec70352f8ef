/*
 * Background worker that runs queued jobs one at a time in FIFO order and starts itself on the
 * first enqueue. Adding a job first cancels any running or queued job tied to the same data
 * object, compared by identity. All changes to the queue and to the current job happen under the
 * queue lock.
 */
package norterex;

import com.miratra.q.core.log.util.QGlobalExceptionHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TaskQueueThread
  extends Thread
{
  private final List queue =
    new ArrayList();

  private Lifecycle2 current;

  public TaskQueueThread( String name)
  {
    super(name);
  }

  public void run()
  {
    while (true)
    {
      Lifecycle2 job;

      synchronized (queue)
      {
        while (queue.isEmpty() == true)
        {
          Sleeper.waitOn(queue);
        }

        // The job is marked as current under the lock, so cancelFor can find it while it runs
        // outside the lock.
        job = current = (Lifecycle2)queue.remove(0);
      }

      try
      {
        job.stop();
      }
      catch (Throwable t)
      {
        QGlobalExceptionHandler.report(t);
      }
      finally
      {
        Lifecycle2 oldCurrent;

        synchronized (queue)
        {
          // If cancelFor has already cleared current, it has also refreshed the job, so refresh is
          // not called a second time.
          oldCurrent = current;

          current = null;
        }

        if (oldCurrent != null)
        {
          oldCurrent.refresh();
        }
      }
    }
  }

  public void enqueue( Lifecycle2 job)
  {
    if (isAlive() == false)
    {
      start();
    }

    synchronized (queue)
    {
      cancelFor(job.getData());

      queue.add(job);
      // start is called under the lock, before the worker can take the job.
      job.start();

      queue.notifyAll();
    }
  }

  public void cancelFor( Object object)
  {
    synchronized (queue)
    {
      if (current != null
        && current.getData() == object)
      {
        current.close();
        current.refresh();
        current = null;
      }

      for (Iterator iterator = queue.iterator(); iterator.hasNext();)
      {
        Lifecycle2 queuedJob =
          (Lifecycle2)iterator.next();

        if (queuedJob.getData() == object)
        {
          queuedJob.close();
          queuedJob.refresh();
          iterator.remove();
        }
      }
    }
  }
}
