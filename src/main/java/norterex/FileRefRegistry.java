/*
 * Hands out GitRepository objects keyed by canonical git directory, and counts how many are
 * outstanding for each directory. lookup counts a reference under the handles monitor, then calls
 * awaitAndReset on that directory's latch outside the monitor before building the repository.
 * store closes the repository, lowers the count and signals the latch. The handles and refCounts
 * maps change together, and a directory leaves both maps when its last reference is stored.
 */
package norterex;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FileRefRegistry implements FileEntryStore {
  @Override
  public GitRepository lookup(File dir) {
    try {
      // Canonical keys make different paths to one repository share a latch and a count; on
      // IOException the given path is kept as the key.
      dir = GitRepository.gitDirectoryOf(dir).getCanonicalFile();
    } catch (IOException ignore) {
      // Keep the given path
    }
    BooleanLatch latch;
    synchronized (handles) {
      latch = (BooleanLatch) handles.get(dir);
      final Integer refCount = (Integer) refCounts.get(dir);
      if (latch==null) {
        // The two maps change together, so a missing latch must come with a missing count.
        Checks.check(refCount==null);
        latch = new BooleanLatch(true);
        final Integer newRefCount = new Integer(1);
        handles.put(dir, latch);
        refCounts.put(dir, newRefCount);
      } else {
        final Integer newRefCount = new Integer(refCount.intValue()+1);
        refCounts.put(dir, newRefCount);
      }
    }
    // possibly wait on -- do not block global monitor during wait
    latch.awaitAndReset();
    final GitRepository repository = new GitRepository(dir, this);
    return repository;
  }

  @Override
  public void store(GitRepository repository) {
    File dir = repository.getDirectory();
    repository.closeRepository();
    synchronized (handles) {
      final BooleanLatch latch = (BooleanLatch) handles.get(dir);
      Checks.notNullWithMessage(latch, String.valueOf(dir));
      final Integer refCount = (Integer) refCounts.get(dir);
      // Each store must match an earlier lookup of the same directory, so the count is at least
      // one.
      Checks.check(refCount!=null && refCount.intValue()>=1);
      if (refCount.intValue()==1) {
        handles.remove(dir);
        refCounts.remove(dir);
      } else {
        final Integer newRefCount = new Integer(refCount.intValue()-1);
        refCounts.put(dir, newRefCount);
      }
      // Signalled even after removal, so a thread already waiting on this latch object can go on.
      latch.signal();
    }
  }

  private final Map handles = new HashMap();
  private final Map refCounts = new HashMap();
}
