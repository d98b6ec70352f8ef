/*
 * Forwards a file event to each change set that the watcher's path registry returns for the
 * event's file. The event is dropped instead when the path filter returns true for the file's
 * absolute path.
 */
package norterex;

import java.io.File;
import java.util.Iterator;
import java.util.List;

class FileEventForwarder implements ResultHandler5 {
  final StringPredicate filter;
  final FileWatcher listeners;

  FileEventForwarder(FileWatcher fileWatcher, StringPredicate pathFilter) {
    this.listeners = fileWatcher;
    this.filter = pathFilter;
  }

  public void handle(FileEvent event) {
    File file = event.getFile();
    if (this.filter.test(file.getAbsolutePath())) {
      return;
    }
    List changeSets = this.listeners.pathRegistry.filterByFile(file, true);
    for (Iterator it = changeSets.iterator(); it.hasNext();) {
      ((FileChangeSet) it.next()).onEvent(event);
    }
  }
}
