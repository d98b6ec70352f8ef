/*
 * Runs project refreshes on one background thread that it starts itself. Callers enqueue tasks
 * into pending, a list whose monitor guards both the queue and the current task. The loop takes
 * tasks off pending, merging plain requests for the same source, and reports busy/idle changes.
 * The direct refresh methods skip the queue and run at once on the caller's thread. Tasks made by
 * enqueue and merged tasks share one PauseControl, which onStart pauses and onEnd resumes.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ProjectRefresher2 extends Thread implements RefreshScheduler, RunnableListener, RepositoryAction {

  private static final TraceLogger log = ServiceLocator.find("norterex.refresh");

  private final StatusBarModel busyNotifier;
  private final List pending = new ArrayList();
  private final ResultFactory sharedCache;
  private final PauseControl pauseControl = new PauseControl();
  private final ParentWindow hooks;
  private RefreshTask2 current;

  public ProjectRefresher2(StatusBarModel busyNotifier, ResultFactory sharedCache, ParentWindow hooks) {
    super("Project-Refresher");
    this.busyNotifier = busyNotifier;
    this.sharedCache = sharedCache;
    this.hooks = hooks;
    // The fields are assigned before start(), so the new thread sees them set.
    start();

    NoOpHooks.onStart();
  }

  public void refresh(Entry source, Collection collection) throws ProgramException {
    // Runs at once on the calling thread, with no cache, pause control or hooks, and throws any
    // ProgramException to the caller.
    create(source, collection, false, null, null, null).run(NullLogger2.getInstance());
  }

  public void refresh(RepositoryLocation location) throws ProgramException {
    refreshAll(Collections.singletonList(location));
  }

  public void refreshAll(List list) throws ProgramException {
    for (Iterator iterator = list.iterator(); iterator.hasNext();) {
      RepositoryLocation location = (RepositoryLocation)iterator.next();
      FileResolver2 repository = location.getRepository();
      // Locations whose repository is not a Entry are skipped silently.
      if(!(repository instanceof Entry)) continue;

      refresh(
        (Entry)repository,
        Collections.singletonList(
          new RefRelation(location.getLocation(), Depth.EMPTY)
        )
      );
    }
  }

  public void flush() {}

  /**
   * Refreshing pauses while a task of the frame's runner is going, and goes on when it ends.
   */
  public void onStart(Runnable runnable) {
    pauseControl.pause();
  }

  public void onEnd(Runnable runnable) {
    pauseControl.resume();
  }

  public void onIdle() {
    // onEnd has resumed already.
  }

  @Override
  public void run() {
    RefreshTask2 task;

    for(;;){
      List items = new ArrayList();
      // The wait loop also covers spurious wakeups. Interrupts are swallowed, so the thread never
      // leaves this loop.
      synchronized (pending) {
        for(; pending.isEmpty();) {
          try {
            // Clearing current each time the queue is empty turns the busy indicator off.
            setCurrent(null);
            pending.wait();
          } catch (InterruptedException ignored) {}
        }

        RefreshTask2 first = (RefreshTask2)pending.get(0);
        // Recursive tasks and tasks with a listener run alone, as queued. Any other head task is
        // merged with every queued task of the same source.
        if(first.isRecursive() || first.getListener() != null) {
          pending.remove(0);
          task = first;
        }
        else {
          // merge all queued requests for the same source into one task
          Entry source = first.getSource();
          for (Iterator iterator1 = pending.iterator(); iterator1.hasNext();) {
            RefreshTask2 task2 = (RefreshTask2)iterator1.next();
            // Sources are compared by identity.
            if(task2.getSource() != source) continue;

            iterator1.remove();
            items.addAll(task2.getItems());
          }

          // Example: with [A:x, B:y, A:z] queued, one task for A with items x and z runs and B:y
          // stays queued. The merged task is not recursive and drops cache and hooks.
          task = create(source, items, false, null, pauseControl, null);
        }
      }
      setCurrent(task);

      try {
        task.run(NullLogger2.getInstance());
      }
      catch (ProgramException ex) {
        // ProgramException is only logged so the loop keeps going. Any other Throwable goes to
        // Checks.failWith.
        log.info(ex.getMessage(), ex);
      }
      catch (Throwable t) {
        Checks.failWith(t);
      }
    }
  }

  public void cancel(Entry source) {
    synchronized (pending) {
      Iterator iterator = pending.iterator();
      while(iterator.hasNext()) {
        RefreshTask2 task2 = (RefreshTask2)iterator.next();
        if(task2.getSource() == source) {
          iterator.remove();
        }
      }

      // Besides dropping the source's queued tasks, it asks a running task of that source to
      // cancel through cancel2.
      if(current != null && current.getSource() == source) {
        current.cancel2();
      }
    }
  }

  public void enqueue(Entry source, Collection collection, boolean recursive, boolean useSharedCache, boolean useHooks) {
    synchronized(pending) {
      ResultFactory cache = null;
      if(useSharedCache) cache = sharedCache;
      ParentWindow hooks2 = null;
      if(useHooks) hooks2 = hooks;

      RefreshTask2 task2 = create(source, collection, recursive, cache, pauseControl, hooks2);
      if(recursive) {
        int i;
        // Recursive tasks go after the existing recursive ones at the head. For example, with [R1,
        // R2, N1] a new recursive task lands at index 2, ahead of N1.
        for (i = 0; i < pending.size() && ((RefreshTask2)pending.get(i)).isRecursive(); i++) {}
        pending.add(i, task2);
      }
      else {
        pending.add(task2);
      }

      // Wakes the worker if it waits on pending.
      pending.notifyAll();
    }
  }

  private void setCurrent(RefreshTask2 value) {
    // Only the worker thread calls setCurrent, so current can be read here before taking the lock.
    boolean busy = current != null;
    boolean busyNow = value != null;
    synchronized(pending) {
      current = value;
    }

    // The notifier is told only on idle/busy changes; going from one task to the next sends
    // nothing.
    if(busy == busyNow) return;

    if(busyNow)
      busyNotifier.setBusy(true);
    else {
      busyNotifier.setBusy(false);
    }
  }

  private static RefreshTask2 create(Entry source, Collection collection, boolean recursive, ResultFactory cache, PauseControl pauseControl, ParentWindow hooks) {
    return new RefreshTask2(
      source,
      toBatches(collection),
      recursive,
      cache,
      pauseControl,
      WorkingTreeWatcher.getInstance(),
      hooks
    );
  }

  private static List toBatches(Collection collection) {
    // Zero or one item is copied as is. More than 50 collapse into one relation at their common
    // ancestor with Depth.INFINITY. Anything in between goes to RefRelation.simplify.
    if(collection.size() <= 1)
      return new ArrayList(collection);

    if(collection.size() > 50) {
      return Collections.singletonList(
        new RefRelation(
          PathUtils.commonAncestorOfList(RefRelation.targetsOf(collection)),
          Depth.INFINITY
        )
      );
    }

    return RefRelation.simplify(collection);
  }
}
