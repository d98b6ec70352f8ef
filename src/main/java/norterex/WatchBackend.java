package norterex;

import java.io.File;

/**
 * What {@link FileMonitor} needs from a backend that watches directories: start watching a
 * directory for the events of a mask (FileEvent kinds as bits), and stop again.
 */
interface WatchBackend {

  boolean addWatch(File dir, int mask, boolean recursive);

  void removeWatch(File dir);
}
