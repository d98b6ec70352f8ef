package norterex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Folder watching: a file changed outside the program reaches the change set of the watched
 * working tree, as WorkingTreeWatcher (a FileWatcher) registers it.
 */
public class FolderWatchJobTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private static void write(File file, String text) throws Exception {
    FileWriter w = new FileWriter(file);
    w.write(text);
    w.close();
  }

  private static Set refs(FileWatcher watcher, File root) {
    Set result = new HashSet();
    for (Iterator it = watcher.getWatchedNodes(root).iterator(); it.hasNext();) {
      result.add(((ProjectLocation)it.next()).getRef().toString());
    }
    return result;
  }

  /** Waits up to 10 s until the change set of root holds ref. */
  private static boolean waitFor(FileWatcher watcher, File root, String ref) throws Exception {
    for (int i = 0; i < 100; i++) {
      if (refs(watcher, root).contains(ref)) {
        return true;
      }
      Thread.sleep(100);
    }
    System.out.println("change set of " + root + ": " + refs(watcher, root));
    return false;
  }

  @Test
  public void changeInWatchedSubfolderReachesChangeSet() throws Exception {
    File root = tmp.newFolder("tree").getCanonicalFile();
    File src = new File(root, "src");
    src.mkdir();
    File file = new File(src, "a.txt");
    write(file, "one\n");

    FileWatcher watcher = new FileWatcher(new RejectAllFilter());
    assertTrue(watcher.isWatching());
    watcher.register(root);
    try {
      write(file, "two\n");
      assertTrue(waitFor(watcher, root, "/src/a.txt"));
    } finally {
      watcher.deregister(root);
    }
  }

  @Test
  public void folderCreatedAfterRegisteringIsWatchedToo() throws Exception {
    File root = tmp.newFolder("tree2").getCanonicalFile();
    FileWatcher watcher = new FileWatcher(new RejectAllFilter());
    watcher.register(root);
    try {
      File dir = new File(root, "/new");
      dir.mkdir();
      assertTrue(waitFor(watcher, root, "/new"));
      Thread.sleep(300);
      write(new File(dir, "b.txt"), "x\n");
      assertTrue(waitFor(watcher, root, "/new/b.txt"));
    } finally {
      watcher.deregister(root);
    }
  }

  @Test
  public void lastUnwatchStopsEvents() throws Exception {
    File root = tmp.newFolder("tree3").getCanonicalFile();
    final List events = new ArrayList();
    FileMonitor monitor = FileMonitor.getInstance();
    monitor.addListener(new ResultHandler5() {
      public void handle(FileEvent event) {
        synchronized (events) {
          events.add(event.getFile());
        }
      }
    });
    Object first = new Object();
    Object second = new Object();
    assertTrue(monitor.watch(root, true, first));
    assertTrue(monitor.watch(root, true, second));
    monitor.unwatch(root, first);
    write(new File(root, "still.txt"), "x\n");
    boolean seen = false;
    for (int i = 0; i < 100 && !seen; i++) {
      synchronized (events) {
        seen = events.contains(new File(root, "still.txt"));
      }
      Thread.sleep(100);
    }
    assertTrue("one watcher left, so the folder is still watched", seen);

    monitor.unwatch(root, second);
    write(new File(root, "gone.txt"), "x\n");
    Thread.sleep(1500);
    synchronized (events) {
      assertFalse(events.contains(new File(root, "gone.txt")));
    }
  }
}
