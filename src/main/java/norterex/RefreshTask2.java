/*
 * Carries one refresh request (source, item paths, recursion flag and optional listener) and runs
 * it in run. run scans the items and then, if a listener is present, writes and flushes the
 * resulting model. The task also serves as the scan's cancellation check: execute throws
 * ProcessException once cancel2 has been called, and otherwise reports whether the cancel handle
 * is cancelled. cancel and finish are passed on to the optional handle.
 */
package norterex;

import java.util.Collection;
import java.util.Collections;

/**
 * Performs a refresh operation.
 */
final class RefreshTask2 implements Cancellable {
  private final Entry source;
  private final Collection items;
  private final boolean recursive;
  private final ResultFactory listener;

  private final WorkingTreeWatcher selectionModel;
  private final CancelHandle cancelHandle;
  private final ParentWindow errorContext;
  /**
   * Set by cancel2; once it is true, execute throws.
   */
  private boolean cancelled;

  public RefreshTask2(
    Entry source, Collection items,
    boolean recursive, ResultFactory listener,
    CancelHandle cancelHandle, WorkingTreeWatcher selectionModel, ParentWindow errorContext) {

    this.source = source;
    this.items = items;
    this.recursive = recursive;
    this.listener = listener;
    this.cancelHandle = cancelHandle;
    this.selectionModel = selectionModel;
    this.errorContext = errorContext;
  }

  /**
   * {@inheritDoc}
   */
  public void cancel() {
    // A null handle turns cancel and finish into no-ops.
    if (cancelHandle != null) cancelHandle.cancel();
  }

  /**
   * {@inheritDoc}
   */
  public void finish() {
    if (cancelHandle != null) cancelHandle.finish();
  }

  /**
   * {@inheritDoc}
   */
  public boolean execute() throws ProcessException {
    if (cancelled) throw new ProcessException();
    // Without a handle, this always reports not cancelled.
    return cancelHandle != null && cancelHandle.isCancelled();
  }

  /**
   * Returns the paths to refresh.
   */
  public Collection getItems() {
    return items;
  }

  /**
   * Returns the commit source.
   */
  public Entry getSource() {
    return source;
  }

  /**
   * Returns whether the refresh is recursive.
   *
   * @return whether the refresh is recursive
   */
  public boolean isRecursive() {
    return recursive;
  }

  /**
   * @return an optional listener
   */
  public ResultFactory getListener() {
    return listener;
  }

  /**
   * Executes the refresh.
   */
  public void run(Request request) throws ProgramException {
    try {
      // This task is passed as the scan's cancellation check, so a cancel2 call shows up here as
      // ProcessException.
      source.scan(items, new ProgressListener(this, request), this);
    } catch (ProcessException cancel) {
      // A cancelled scan ends quietly and skips the listener work.
      return;
    } catch (ProgramException fail) {
      // The error dialog appears only when there is a context, but the exception is rethrown
      // either way.
      if (errorContext != null) {
        Dialogs.showDialog("Refreshing", "Refreshing failed.", String.valueOf(fail.getMessage()), errorContext);
      }
      throw fail;
    }

    if (listener != null) {
      RepositoryContext3 model = listener.create(source);
      try {
        model.getWriter().executeNow();
      } finally {
        model.flushIndexStore();
        RefRelation relation = new RefRelation(UnixPath.ROOT, Depth.INFINITY);
        // Root changes are processed only if items contains a relation equal to the root at
        // infinite depth.
        if (items.contains(relation)) {
          selectionModel.processChanges(source, Collections.singleton(relation));
        }
      }
    }
  }

  /**
   * Marks this task as cancelled; the next check in {@link #execute()} throws.
   */
  public void cancel2() {
    synchronized (this) {
      cancelled = true;
    }
  }
}
