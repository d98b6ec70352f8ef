/*
 * Tracks per-repository change state in a shared map keyed by the container model's items. stop
 * first aligns the map's keys with the model's current item list. For each repository it then
 * compares the modification times of HEAD, FETCH_HEAD and the newest ref with the stored ones,
 * rescanning only on a difference and storing the added and removed entries in its RepoState.
 * start and refresh only notify the listeners. The map is copied and rewritten inside blocks
 * synchronized on it.
 */
package norterex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class RepoStateUpdater implements Lifecycle2 {
  private static final TraceLogger log = ServiceLocator.find("norterex.project.state");
  private final Map states;
  private final ContainerModel provider;
  private final List listeners;
  private final ResultCache settings;
  private final FileEntryStore repositories;

  public RepoStateUpdater(Map states, ContainerModel provider, List listeners, ResultCache settings, FileEntryStore repositories) {
    this.states = states;
    this.provider = provider;
    this.listeners = listeners;
    this.settings = settings;
    this.repositories = repositories;
  }

  @Override
public Object getData() {
    return this.provider.getContainer();
  }

  @Override
public void start() {

    for (StateListener3 listener : (List<StateListener3>) this.listeners) {
      listener.onRefresh();
    }
  }

@Override
public void stop() {
    this.syncKeys();
    Set keys;
    synchronized (this.states) {
      keys = this.states.keySet();
    }

    for (FileResolver2 resolver : (Set<FileResolver2>) keys) {
      RepoState state = (RepoState)this.states.get(resolver);
      Checks.notNull(state);

      // A failure in one repository is logged and the loop goes on with the next, leaving that
      // repository's stored times unchanged.
      try {
        this.updateRepo(resolver, state);
      } catch (ProgramException e) {
        log.warn(e.getMessage(), e);
      } catch (IOException e) {
        log.warn(e.getMessage(), e);
      }
    }
  }

  @Override
public void close() {}

  @Override
public void refresh() {
    for (StateListener3 listener : (List<StateListener3>) this.listeners) {
      listener.onEvent(this.settings);
    }
  }

  /**
   * Works on a copy so the lock is held only while copying and writing back. Keys that are no
   * longer items are dropped, new items get a fresh RepoState, and existing states keep their
   * times. Example: keys A and B with items B and C leave B's old state plus a new one for C; a
   * null item list removes every entry.
   */
  private void syncKeys() {
    List items = this.provider.getItems();
    if (items == null) {
      items = new ArrayList();
    }

    Map copy;
    synchronized (this.states) {
      copy = new HashMap(this.states);
    }

    for (FileResolver2 key : new ArrayList<FileResolver2>(copy.keySet())) {
      if (!items.contains(key)) {
        copy.remove(key);
      }
    }

    for (Entry item : (List<Entry>) items) {
      if (!copy.containsKey(item)) {
        copy.put(item, new RepoState());
      }
    }

    synchronized (this.states) {
      this.states.clear();
      this.states.putAll(copy);
    }
  }

  private void updateRepo(FileResolver2 resolver, RepoState state) throws FeatureException, IOException {
    long headTime = state.getHeadTime();
    long fetchHeadTime = state.getFetchHeadTime();
    long refsTime = state.getRefsTime();
    File workTree = resolver.resolveFile(UnixPath.ROOT);
    File gitDir = GitRepository.gitDirectoryOf(workTree);
    // File.lastModified returns 0 for a missing file, so an absent FETCH_HEAD counts as time 0.
    long newHeadTime = new File(gitDir, "HEAD").lastModified();
    long newFetchHeadTime = new File(gitDir, "FETCH_HEAD").lastModified();
    long newRefsTime = latestRefTime(gitDir);
    // rescan only when HEAD, FETCH_HEAD or a ref changed since the last run
    if (newHeadTime != headTime || newFetchHeadTime != fetchHeadTime || newRefsTime != refsTime) {
      List added = new ArrayList();
      List removed = new ArrayList();
      GitRepository repository = this.repositories.lookup(workTree);

      try {
        if (repository.exists()) {
          SwitchingFactory factory = new SwitchingFactory(Condition3.DEFAULT);
          RepositoryCommands operation = factory.createWorkspace(resolver, repository);
          operation.merge(new RefCollector(this, added), new RefCollector2(this, removed));
        }
      } finally {
        // The repository is refreshed even when the scan throws.
        repository.refresh();
      }

      // drop the trailing entry both lists share
      if (added.size() >= 1 && added.get(added.size() - 1) == removed.get(removed.size() - 1)) {
        added.remove(added.size() - 1);
        removed.remove(removed.size() - 1);
      }

      // The times are stored only after a completed scan, so a scan that throws is tried again on
      // the next stop.
      state.setChanges(new RepoChanges(added, removed));
      state.setHeadTime(newHeadTime);
      state.setFetchHeadTime(newFetchHeadTime);
      state.setRefsTime(newRefsTime);
    }
  }

  /**
   * Newest modification time over all files under refs, or 0 when none are listed; for refs at 100
   * and 250 the result is 250.
   */
  private static long latestRefTime(File gitDir) {
    List files = FileUtils2.listFilesRecursive(new File(gitDir, "refs"), true);
    long latest = 0L;

    for (File refFile : (List<File>) files) {
      latest = Math.max(latest, refFile.lastModified());
    }

    return latest;
  }
}
