/*
 * Keeps a map from FileResolver2 to RepoState that other code can read through getView. The
 * constructor registers the cache with the CompositeListener. After that, only a commit-selection
 * change causes a flush. Each flush hands the map, the repository, the registered state listeners,
 * the cache and the settings to a new RepoStateUpdater and queues it on the TaskQueueThread.
 */
package norterex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ResultCache implements SelectionListener7 {
	private final Map cache;
	private final ContainerModel repository;
	private final TaskQueueThread executor;
	private final FileEntryStore settings;
	private final List listeners;

	public ResultCache(ContainerModel repository, CompositeListener listener, TaskQueueThread executor, FileEntryStore settings) {
		this.repository = repository;
		this.executor = executor;
		this.settings = settings;
		this.cache = new HashMap();
		this.listeners = new ArrayList();
		listener.addListener(this);
	}

	/**
	 * Only onCommitSelectionChanged starts a flush; the other events are ignored.
	 */
	public void onCommitChanged(Entry node) {
	}

	public void onStatusChanged(BranchNodeWrapper branch) {
	}

	public void onRepositoryChanged(NodeWithChildren treeNode2) {
	}

	public void onCommitSelectionChanged(Entry commit2, Set entitys) {
		this.flush();
	}

	public RepoChanges getView(FileResolver2 resolver) {
		// Reads under the map's own monitor and returns null when the resolver has no stored
		// state.
		synchronized (this.cache) {
			RepoState entry = (RepoState) this.cache.get(resolver);
			return entry != null ? entry.getChanges() : null;
		}
	}

	public void addListener(StateListener3 listener) {
		this.listeners.add(listener);
	}

	public void flush() {
		// Every call queues its own updater, so two flushes in a row queue two updaters.
		this.executor.enqueue(new RepoStateUpdater(this.cache, this.repository, this.listeners, this, this.settings));
	}
}
