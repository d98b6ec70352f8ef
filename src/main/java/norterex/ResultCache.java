/*
 * Keeps views keyed by FileResolver2 and rebuilds them in the background when nodes change. The
 * constructor registers the cache with the CompositeListener. Only onNodesChanged reacts, calling
 * flush. flush submits a RepoStateUpdater that gets the cache map, repository, listener list and
 * settings.
 */
package norterex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ResultCache implements ResultListener {
	private final Map cache;
	private final ContainerModel repository;
	private final TaskExecutor executor;
	private final Settings settings;
	private final List listeners;

	public ResultCache(ContainerModel repository, CompositeListener listener, TaskExecutor executor, Settings settings) {
		this.repository = repository;
		this.executor = executor;
		this.settings = settings;
		this.cache = new HashMap();
		this.listeners = new ArrayList();
		listener.addListener(this);
	}

	public void onNodeChanged(Entry node) {
	}

	public void onRefreshed(BranchNodeWrapper branch) {
	}

	public void onCleared(NodeWithChildren treeNode2) {
	}

	public void onNodesChanged(Entry commit2, Set entitys) {
		this.flush();
	}

	public FileView getView(FileResolver2 resolver) {
		// Reads under the cache map's monitor; a resolver with no entry yields null.
		synchronized (this.cache) {
			CacheEntry entry = (CacheEntry) this.cache.get(resolver);
			return entry != null ? entry.getValue() : null;
		}
	}

	/**
	 * Observers added here are in the same list object handed to every RepoStateUpdater that flush
	 * creates.
	 */
	public void addListener(CacheObserver listener) {
		this.listeners.add(listener);
	}

	public void flush() {
		this.executor.submit(new RepoStateUpdater(this.cache, this.repository, this.listeners, this, this.settings));
	}
}
