/*
 * Keeps a registry of watched paths in step with the shared FileMonitor, and passes the monitor's
 * events to the given predicate through a FileEventForwarder. Every public method is synchronized
 * on this watcher. register, deregister and addListener return early while the monitor is
 * unavailable, and paths that UnixPath rejects are only logged.
 */
package norterex;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Wraps a {@link FileMonitor} to allow for easier synchronous management.
 */
public class FileWatcher {
  private static final TraceLogger LOG = ServiceLocator.find("sc.filewatcher");

  /**
   * Package-visible registry; getWatchedNodes and clearPath expect at most one entry to match a
   * path.
   */
  final FileEntryList pathRegistry = new FileEntryList();

  private final FileMonitor watcher;

  public FileWatcher(final StringPredicate listener) {
    watcher = FileMonitor.getInstance();
    watcher.addListener(new FileEventForwarder(this, listener));
  }

  /**
   * @return
   * whether the actual file watcher behind ({@link FileMonitor}) is available
   */
  public synchronized final boolean isWatching() {
    // Asks FileMonitor.getInstance() on each call instead of using the stored watcher field.
    return FileMonitor.getInstance().isAvailable();
  }

  public synchronized final void register(File path) {
    if (!isWatching()) return;

    if (!isTrackable(path)) {
      LOG.debug("Not registering " + path);
      return;
    }
    else {
      LOG.debug("Registering " + path);
    }

    // The path is added before watch runs, so if watch throws an IOException it is only logged and
    // the path stays in the registry.
    pathRegistry.addFile(path);
    try {
      watcher.watch(path, true, this);
    } catch (IOException e) {
      LOG.warn(e.getMessage(), e);
    }
  }

  public synchronized final void deregister(File path) {
    if (!isWatching()) return;
    
    if (!isTrackable(path)) {
      LOG.debug("Not deregistering " + path);
      return;
    }
    else {
      LOG.debug("Deregistering " + path);
    }

    // Likewise, the path leaves the registry even if unwatch fails.
    pathRegistry.removeFile(path);
    try {
      watcher.unwatch(path, this);
    } catch (IOException e) {
      LOG.warn(e.getMessage(), e);
    }
  }

  public synchronized final Set getWatchedNodes(File parent) {
    final List parents = pathRegistry.filterByFile(parent, false);
    // Returns a snapshot of the single matching entry, or the shared empty set when nothing
    // matches.
    Checks.check(parents.size() < 2);
    return parents.size() == 1 ?
        ((FileChangeSet)parents.get(0)).snapshot() : Collections.EMPTY_SET;
  }

  public synchronized final void clearPath(File path) {
    final List parents = pathRegistry.filterByFile(path, false);
    Checks.check(parents.size() < 2);
    if (parents.isEmpty()) return;

    LOG.debug("Clearing path for " + path);
    ((FileChangeSet)parents.get(0)).clear();
  }

  /**
   * Applies the given state to the registry entries for the path, passing the recursive flag
   * through.
   */
  public synchronized final void addListener(final File path, UnixPath state, boolean recursive) {
    if (!isWatching())
      return;

    pathRegistry.applyState(path, state, recursive);
  }

  /**
   * @param path
   * the path to check
   * @return <code>true</code>, when <code>path</code> may be registered.
   */
  private static boolean isTrackable(File path) {
    // Backslashes are turned into '/' so Windows paths are checked in the same form.
    return UnixPath.isValid(path.getAbsolutePath().replace('\\', '/'));
  }
}
