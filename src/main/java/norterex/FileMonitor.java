/*
 * A singleton for the whole process that records, for each directory, the objects watching it. It
 * asks a backend to watch a directory only when the first watcher arrives, and to stop when the
 * last one leaves. The static block picks the backend at class load: WatchOwner on Windows when
 * JNA can be loaded, NioWatchOwner otherwise, and none when the enabled property is "false".
 * Backend events come back through an EventForwarder4 and reach the listeners through
 * notifyListeners. watch, watchWithMask, unwatch and addListener all synchronize on the instance.
 */
package norterex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Singleton that watches directories through a backend, counting watchers per directory.
 */
public class FileMonitor {

  static final TraceLogger log = ServiceLocator.find("sc.file.monitor");

  private static final FileMonitor instance;

  private static final boolean jnaAvailable;

  private static final boolean enabled;

  static final boolean suspended;

  static {
    boolean jna = false;
    // On OS/2, JNA is not probed at all and counts as absent.
    if (!Platform2.isOs2()) {
      try {
        ClassLoader loader = FileMonitor.class.getClassLoader();
        if (loader == null) {
          loader = ClassLoader.getSystemClassLoader();
        }
        // loadClass throws ClassNotFoundException for a missing class, so the catch below is what
        // records that JNA is absent.
        if (loader != null && loader.loadClass("com.sun.jna.Library") != null) {
          jna = true;
        }
      } catch (ClassNotFoundException e) {
        jna = false;
      }
    }
    if (!jna) {
      log.warn("JNA not present.");
    }

    jnaAvailable = jna;

    // Enabled unless the property is "false".
    enabled = !"false".equals(System.getProperty("q.filemonitor.enabled"));
    suspended = "true".equals(System.getProperty("q.filemonitor.suspended"));

    // The instance must be created last, because the constructor reads enabled, suspended and
    // jnaAvailable; created earlier, it would see them all as false.
    instance = new FileMonitor();
  }

  public static FileMonitor getInstance() {
    return instance;
  }

  /**
   * Maps each watched directory to the set of objects watching it.
   */
  private final MultiValueMap watchers = new MultiValueMap();

  private final WatchBackend backend;

  /**
   * addListener replaces this list instead of changing it, so notifyListeners can iterate without
   * taking the lock.
   */
  private List listeners = new ArrayList();

  /**
   * The Windows backend needs JNA; everywhere else the JDK's WatchService backend is used. When
   * disabled the monitor stays unavailable and every watch call returns false.
   */
  private FileMonitor() {
    if (!enabled) {
      this.backend = null;
      log.info("Filemonitor disabled.");

    } else {

      if (suspended) {
        log.info("Filemonitor suspended.");
      }

      if (Platform2.isWindows() && jnaAvailable) {
        this.backend = new WatchOwner(new EventForwarder4(this));
      } else {
        this.backend = new NioWatchOwner(new EventForwarder4(this));
      }
    }
  }

  public boolean isAvailable() {
    return this.backend != null;
  }

  public synchronized boolean watch(File dir, boolean recursive, Object watcher) throws IOException {
    if (this.backend == null) {
      return false;
    }
    // default event mask
    return watchWithMask(dir, 247, recursive, watcher);
  }

  public synchronized boolean watchWithMask(File dir, int events, boolean recursive,
      Object watcher) {

    if (this.backend == null) {
      return false;
    }

    // For example, for /a/b/c.txt when only /a exists: c.txt is not a directory, so the search
    // starts at /a/b, which does not exist, and the watcher is registered under /a.
    dir = findExistingDirectory(dir);
    if (dir == null) {
      return false;
    }

    Set watchers = this.watchers.getValues(dir);
    // Only the first watcher starts a backend watch, so a directory keeps the mask and recursive
    // flag of that first call.
    boolean mustWatch = watchers.isEmpty();

    if (log.isDebugEnabled()) {
      log.debug("Scheduling watch on " + dir + " (recursive=" + recursive + ";mask=" + events
          + ";watchers=" + (watchers.size() + 1) + ")");
    }

    if (mustWatch) {
      log.debug("Starting to watch " + dir);
      if (!this.backend.addWatch(dir, events, recursive)) {
        log.debug("Can't watch " + dir);
        // If the backend refuses, the watcher is not recorded.
        return false;
      }
    }

    this.watchers.addValue(dir, watcher);
    return true;
  }

  public synchronized void unwatch(File dir, Object watcher) throws IOException {
    if (this.backend == null) {
      return;
    }

    // Finds the key that holds this watcher, starting at dir and walking up its ancestors, since
    // watch may have registered it under an ancestor that existed at the time.
    File key = dir;
    while (key != null && !this.watchers.getValues(key).contains(watcher)) {
      key = key.getParentFile();
    }
    if (key == null) {
      return;
    }
    dir = key;

    Set watchers = this.watchers.getValues(dir);
    if (!this.watchers.removeValue(dir, watcher)) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug("Unscheduling watch on " + dir + " (watchers=" + watchers.size() + ")");
    }

    // When the last watcher leaves, the key is dropped and the backend watch is stopped.
    if (this.watchers.getValues(dir).isEmpty()) {
      log.debug("Stopping to watch " + dir);
      this.watchers.removeKey(dir);
      this.backend.removeWatch(dir);
    }
  }

  public synchronized void addListener(ResultHandler5 listener) {
    List newListeners = new ArrayList(this.listeners);
    newListeners.add(listener);
    this.listeners = newListeners;
  }

  void notifyListeners(FileEvent event) {
    for (Iterator it = this.listeners.iterator(); it.hasNext();) {
      ResultHandler5 listener = (ResultHandler5)it.next();
      listener.handle(event);
    }
  }

  /**
   * A path that is not an existing directory, including one that does not exist at all, starts
   * from its parent; the result is null when no ancestor exists.
   */
  private static File findExistingDirectory(File file) {

    if (!file.isDirectory()) {
      file = file.getParentFile();
    }

    while (file != null && !file.exists()) {
      file = file.getParentFile();
    }

    return file;
  }
}
