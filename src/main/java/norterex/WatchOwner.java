package norterex;

import com.sun.jna.examples.win32.Kernel32;
import com.sun.jna.examples.win32.W32API;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Windows backend of the file monitor. Each watched directory has a pending ReadDirectoryChangesW
 * request on one I/O completion port; a ProcessorThread takes the completed requests from the port,
 * hands every change to the listener as a FileEvent and issues the next request.
 */
class WatchOwner implements WatchBackend {

  static final TraceLogger LOGGER = ServiceLocator.find("sc.file.monitor");

  // The event kinds of FileEvent, also used as the bits of the event mask given to addWatch.
  private static final int FILE_CREATED = 1;
  private static final int FILE_DELETED = 2;
  private static final int FILE_MODIFIED = 4;
  private static final int FILE_ACCESSED = 8;
  private static final int FILE_NAME_CHANGED_OLD = 16;
  private static final int FILE_NAME_CHANGED_NEW = 32;
  private static final int FILE_SIZE_CHANGED = 64;
  private static final int FILE_ATTRIBUTES_CHANGED = 128;
  private static final int FILE_SECURITY_CHANGED = 256;

  private static int threadCount;

  /**
   * The completion port; null while nothing is watched, which also ends the processor thread.
   */
  volatile W32API.HANDLE queue;

  private final ResultHandler5 listener;
  private final Map directories = new HashMap();
  private final Map handles = new HashMap();

  WatchOwner(ResultHandler5 listener) {
    this.listener = listener;
  }

  /**
   * Starts watching the directory for the events of the mask, with its subdirectories when
   * recursive is set. Returns false when Windows refuses the watch.
   */
  public synchronized boolean addWatch(File dir, int mask, boolean recursive) {
    if (directories.containsKey(dir)) {
      return true;
    }

    W32API.HANDLE handle = Kernel32.INSTANCE.CreateFile(dir.getAbsolutePath(), Kernel32.FILE_LIST_DIRECTORY,
        Kernel32.FILE_SHARE_READ | Kernel32.FILE_SHARE_WRITE | Kernel32.FILE_SHARE_DELETE, null,
        Kernel32.OPEN_EXISTING, Kernel32.FILE_FLAG_BACKUP_SEMANTICS | Kernel32.FILE_FLAG_OVERLAPPED, null);
    if (handle == null || Kernel32.INVALID_HANDLE_VALUE.equals(handle)) {
      LOGGER.debug("Can't open " + dir + " (error " + Kernel32.INSTANCE.GetLastError() + ")");
      return false;
    }

    W32API.HANDLE port = Kernel32.INSTANCE.CreateIoCompletionPort(handle, queue, handle.getPointer(), 0);
    if (port == null) {
      LOGGER.debug("Can't attach " + dir + " to the completion port (error " + Kernel32.INSTANCE.GetLastError() + ")");
      Kernel32.INSTANCE.CloseHandle(handle);
      return false;
    }

    WatchedDirectory entry = new WatchedDirectory(this, dir, handle, toNotifyFilter(mask), recursive);
    if (!requestChanges(entry)) {
      LOGGER.debug("Can't watch " + dir + " (error " + Kernel32.INSTANCE.GetLastError() + ")");
      Kernel32.INSTANCE.CloseHandle(handle);
      if (queue == null) {
        Kernel32.INSTANCE.CloseHandle(port);
      }
      return false;
    }

    directories.put(dir, entry);
    handles.put(handle, entry);

    if (queue == null) {
      queue = port;
      ProcessorThread thread = new ProcessorThread(this, "File Monitor-" + (++threadCount));
      thread.setDaemon(true);
      thread.start();
    }
    return true;
  }

  /**
   * Stops watching the directory; the last one removed also closes the completion port.
   */
  public synchronized void removeWatch(File dir) {
    WatchedDirectory entry = (WatchedDirectory)directories.remove(dir);
    if (entry == null) {
      return;
    }

    handles.remove(entry.directoryHandle);
    Kernel32.INSTANCE.CloseHandle(entry.directoryHandle);

    if (directories.isEmpty() && queue != null) {
      W32API.HANDLE port = queue;
      queue = null;
      // Wakes the processor thread, which then sees that the queue is gone.
      Kernel32.INSTANCE.PostQueuedCompletionStatus(port, 0, null, null);
      Kernel32.INSTANCE.CloseHandle(port);
    }
  }

  /**
   * Waits for the next completed request. Returns null when the wait failed or the request
   * belongs to a directory that is no longer watched.
   */
  WatchedDirectory next() {
    W32API.HANDLE port = queue;
    if (port == null) {
      return null;
    }

    IntByReference count = new IntByReference();
    Kernel32.ULONG_PTRByReference key = new Kernel32.ULONG_PTRByReference();
    PointerByReference overlapped = new PointerByReference();
    if (!Kernel32.INSTANCE.GetQueuedCompletionStatus(port, count, key, overlapped, Kernel32.INFINITE)) {
      return null;
    }

    synchronized (this) {
      if (key.getValue() == null || key.getValue().toPointer() == null) {
        return null;
      }
      WatchedDirectory entry = (WatchedDirectory)handles.get(new W32API.HANDLE(key.getValue().toPointer()));
      if (entry != null) {
        entry.bytesReturned.setValue(count.getValue());
      }
      return entry;
    }
  }

  /**
   * Hands the changes of a completed request to the listener and issues the next request for the
   * directory. A directory that is gone is no longer watched.
   */
  void processEvent(WatchedDirectory entry) throws IOException {
    if (entry.bytesReturned.getValue() == 0) {
      LOGGER.debug("Too many changes in " + entry.file + " at once, some were lost");
    }
    else {
      Kernel32.FILE_NOTIFY_INFORMATION info = entry.notifyInfo;
      info.read();
      do {
        int kind = toKind(info.Action);
        if (kind != 0) {
          listener.handle(new FileEvent(new File(entry.file, info.getFilename()), kind));
        }
        info = info.next();
      }
      while (info != null);
    }

    synchronized (this) {
      if (handles.get(entry.directoryHandle) != entry) {
        return;
      }
      if (!entry.file.exists()) {
        removeWatch(entry.file);
        return;
      }
      if (!requestChanges(entry)) {
        int error = Kernel32.INSTANCE.GetLastError();
        removeWatch(entry.file);
        throw new IOException("Can't watch " + entry.file + " any longer (error " + error + ")");
      }
    }
  }

  private static boolean requestChanges(WatchedDirectory entry) {
    return Kernel32.INSTANCE.ReadDirectoryChangesW(entry.directoryHandle, entry.notifyInfo,
        entry.notifyInfo.size(), entry.watchSubtree, entry.watchFlags, entry.bytesReturned,
        entry.overlapped, null);
  }

  private static int toNotifyFilter(int mask) {
    int filter = 0;
    if ((mask & (FILE_CREATED | FILE_DELETED | FILE_NAME_CHANGED_OLD | FILE_NAME_CHANGED_NEW)) != 0) {
      filter |= Kernel32.FILE_NOTIFY_CHANGE_NAME;
    }
    if ((mask & FILE_CREATED) != 0) {
      filter |= Kernel32.FILE_NOTIFY_CHANGE_CREATION;
    }
    if ((mask & FILE_MODIFIED) != 0) {
      filter |= Kernel32.FILE_NOTIFY_CHANGE_LAST_WRITE;
    }
    if ((mask & FILE_ACCESSED) != 0) {
      filter |= Kernel32.FILE_NOTIFY_CHANGE_LAST_ACCESS;
    }
    if ((mask & FILE_SIZE_CHANGED) != 0) {
      filter |= Kernel32.FILE_NOTIFY_CHANGE_SIZE;
    }
    if ((mask & FILE_ATTRIBUTES_CHANGED) != 0) {
      filter |= Kernel32.FILE_NOTIFY_CHANGE_ATTRIBUTES;
    }
    if ((mask & FILE_SECURITY_CHANGED) != 0) {
      filter |= Kernel32.FILE_NOTIFY_CHANGE_SECURITY;
    }
    return filter;
  }

  private static int toKind(int action) {
    switch (action) {
      case Kernel32.FILE_ACTION_ADDED:
        return FILE_CREATED;
      case Kernel32.FILE_ACTION_REMOVED:
        return FILE_DELETED;
      case Kernel32.FILE_ACTION_MODIFIED:
        return FILE_MODIFIED;
      case Kernel32.FILE_ACTION_RENAMED_OLD_NAME:
        return FILE_NAME_CHANGED_OLD;
      case Kernel32.FILE_ACTION_RENAMED_NEW_NAME:
        return FILE_NAME_CHANGED_NEW;
      default:
        return 0;
    }
  }
}
