package norterex;

import java.io.File;
import java.io.IOException;
import java.nio.file.ClosedWatchServiceException;
import java.nio.file.FileSystems;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Backend of the file monitor on top of the JDK's WatchService, for systems without the Windows
 * backend. A WatchService watches single directories, so a recursive watch registers every
 * subdirectory, and directories created later below it. One daemon thread hands every change to
 * the listener as a FileEvent.
 */
class NioWatchOwner implements WatchBackend {

  static final TraceLogger LOGGER = ServiceLocator.find("sc.file.monitor");

  // The FileEvent kinds, also the bits of the event mask given to addWatch (as in WatchOwner).
  private static final int FILE_CREATED = 1;
  private static final int FILE_DELETED = 2;
  private static final int FILE_MODIFIED = 4;

  private static int threadCount;

  private final ResultHandler5 listener;
  private WatchService service;

  // watched directory -> keys of it and its subdirectories
  private final Map directories = new HashMap();
  // key -> its directory, mask, recursive flag
  private final Map keys = new HashMap();

  NioWatchOwner(ResultHandler5 listener) {
    this.listener = listener;
  }

  /**
   * Starts watching the directory, with its subdirectories when recursive is set. Returns false
   * when the directory can't be watched.
   */
  public synchronized boolean addWatch(File dir, int mask, boolean recursive) {
    if (directories.containsKey(dir)) {
      return true;
    }
    List dirKeys = new ArrayList();
    try {
      if (service == null) {
        service = FileSystems.getDefault().newWatchService();
        Thread thread = new Thread("File Monitor-" + (++threadCount)) {
          public void run() {
            processEvents();
          }
        };
        thread.setDaemon(true);
        thread.start();
      }
      register(dir.toPath(), mask, recursive, dirKeys);
    } catch (IOException e) {
      LOGGER.debug("Can't watch " + dir + " (" + e.getMessage() + ")");
      cancel(dirKeys);
      return false;
    }
    directories.put(dir, dirKeys);
    return true;
  }

  /**
   * Stops watching the directory and the subdirectories registered for it.
   */
  public synchronized void removeWatch(File dir) {
    List dirKeys = (List)directories.remove(dir);
    if (dirKeys != null) {
      cancel(dirKeys);
    }
  }

  private void register(Path dir, final int mask, final boolean recursive, final List dirKeys)
      throws IOException {
    if (!recursive) {
      addKey(dir, mask, false, dirKeys);
      return;
    }
    Files.walkFileTree(dir, new SimpleFileVisitor<Path>() {
      public FileVisitResult preVisitDirectory(Path sub, BasicFileAttributes attrs) throws IOException {
        addKey(sub, mask, true, dirKeys);
        return FileVisitResult.CONTINUE;
      }

      public FileVisitResult visitFileFailed(Path file, IOException exc) {
        // An unreadable subdirectory is left out; the rest of the tree is still watched.
        return FileVisitResult.CONTINUE;
      }
    });
  }

  private void addKey(Path dir, int mask, boolean recursive, List dirKeys) throws IOException {
    WatchKey key = dir.register(service, StandardWatchEventKinds.ENTRY_CREATE,
        StandardWatchEventKinds.ENTRY_DELETE, StandardWatchEventKinds.ENTRY_MODIFY);
    keys.put(key, new Object[] { dir, Integer.valueOf(mask), Boolean.valueOf(recursive), dirKeys });
    dirKeys.add(key);
  }

  private void cancel(List dirKeys) {
    for (Iterator it = dirKeys.iterator(); it.hasNext();) {
      WatchKey key = (WatchKey)it.next();
      // The service gives the same key to a directory registered twice; it stays while another
      // watched directory still holds it.
      if (!heldElsewhere(key, dirKeys)) {
        keys.remove(key);
        key.cancel();
      }
    }
  }

  private boolean heldElsewhere(WatchKey key, List dirKeys) {
    for (Iterator it = directories.values().iterator(); it.hasNext();) {
      List other = (List)it.next();
      if (other != dirKeys && other.contains(key)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Takes the signalled keys from the service and hands their changes to the listener.
   */
  void processEvents() {
    while (true) {
      WatchKey key;
      try {
        key = service.take();
      } catch (InterruptedException e) {
        return;
      } catch (ClosedWatchServiceException e) {
        return;
      }

      Object[] entry;
      synchronized (this) {
        entry = (Object[])keys.get(key);
      }
      if (entry == null) {
        key.reset();
        continue;
      }
      Path dir = (Path)entry[0];
      int mask = ((Integer)entry[1]).intValue();
      boolean recursive = ((Boolean)entry[2]).booleanValue();

      for (Iterator it = key.pollEvents().iterator(); it.hasNext();) {
        WatchEvent event = (WatchEvent)it.next();
        if (event.kind() == StandardWatchEventKinds.OVERFLOW) {
          LOGGER.debug("Too many changes in " + dir + " at once, some were lost");
          continue;
        }
        Path child = dir.resolve((Path)event.context());
        int kind = toKind(event.kind());
        if ((mask & kind) != 0) {
          listener.handle(new FileEvent(child.toFile(), kind));
        }
        if (recursive && kind == FILE_CREATED && Files.isDirectory(child)) {
          synchronized (this) {
            if (keys.containsKey(key)) {
              try {
                register(child, mask, true, (List)entry[3]);
              } catch (IOException e) {
                LOGGER.debug("Can't watch " + child + " (" + e.getMessage() + ")");
              }
            }
          }
        }
      }

      if (!key.reset()) {
        // The directory is gone or no longer watched.
        synchronized (this) {
          keys.remove(key);
          ((List)entry[3]).remove(key);
        }
      }
    }
  }

  private static int toKind(WatchEvent.Kind kind) {
    if (kind == StandardWatchEventKinds.ENTRY_CREATE) {
      return FILE_CREATED;
    }
    if (kind == StandardWatchEventKinds.ENTRY_DELETE) {
      return FILE_DELETED;
    }
    return FILE_MODIFIED;
  }
}
