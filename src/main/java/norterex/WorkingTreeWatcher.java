package norterex;

import lombok.SneakyThrows;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Watches the working trees of repositories and passes the changed paths
 * to the listeners registered for a repository.
 */
public final class WorkingTreeWatcher extends FileWatcher implements SelectionListener7 {

    /**
     * Process-wide singleton. Its constructor passes a RejectAllFilter to FileWatcher.
     */
    private static final WorkingTreeWatcher INSTANCE = new WorkingTreeWatcher();

    public static WorkingTreeWatcher getInstance() {
        return INSTANCE;
    }

    private final MultiValueMap registrations;

    private WorkingTreeWatcher() {
        super(new RejectAllFilter());
        this.registrations = new MultiValueMap();
    }

    /**
     * Repository, status and config events are ignored. Only file changes lead to marking.
     */
    public void onCommitChanged(Entry repository) {
    }

    public void onStatusChanged(BranchNodeWrapper info) {
    }

    public void onRepositoryChanged(NodeWithChildren project) {
    }

    @SneakyThrows
    public void onCommitSelectionChanged(Entry source, Set refs) {
        processChanges(source, (Set<RefRelation>) refs);
    }

    public void processChanges(Entry source, Set<RefRelation> refs) throws ProgramException {
        // The set is copied to an array first so the loop below does not iterate the caller's set.
        final RefRelation[] refNames = refs.toArray(new RefRelation[refs.size()]);
        final File rootDir = source.resolveFile(UnixPath.ROOT);

        synchronized (this) {
            final Set<ProjectLocation> nodes = getWatchedNodes(rootDir);
            for (final ProjectLocation item : nodes) {
                final UnixPath ref = item.getRef();
                // Nodes under the HEAD working tree are cleared no matter which refs changed. Other
                // nodes need a matching ref.
                if (Entry.GIT_DIR.isSameOrAncestor(ref)) {
                    // Nodes inside the working tree are always cleared from the change set.
                    addListener(rootDir, item.getRef(), false);
                } else {
                    for (final RefRelation refRel : refNames) {
                        // Clear the node if one of the changed refs matches it.
                        if (RefRelation.matches(refRel.getTarget(), refRel.getMode(), ref, true)) {
                            // There is no break, so a node may be cleared once for each ref that
                            // matches.
                            addListener(rootDir, item.getRef(), false);
                        }
                    }
                }
            }
        }
    }

    public void addListener(Entry source, ProjectRefresher2 projectUser) {
        final boolean added;
        // Only the map update is locked. Registration and subscription happen outside the lock.
        synchronized (registrations) {
            added = registrations.addValue(source, projectUser);
        }

        // register and subscribe run only when addValue reports a new entry. A duplicate listener
        // changes nothing.
        if (added) {
            final File rootDir = source.resolveFile(UnixPath.ROOT);
            register(rootDir);
            source.addListener(this);
        }
    }

    public void removeListener(Entry source, ProjectRefresher2 mainPanel) {
        final boolean removed;
        synchronized (registrations) {
            removed = registrations.removeValue(source, mainPanel);
            // The key is dropped when its last listener goes, so getValues never sees an empty
            // entry.
            if (registrations.getValues(source).isEmpty()) {
                registrations.removeKey(source);
            }
        }

        if (removed) {
            final File rootDir = source.resolveFile(UnixPath.ROOT);
            deregister(rootDir);
            source.removeListener(this);
        }
    }

    public void refreshAll(Set<Entry> sources) {
        final Map<Entry, ProjectRefresher2> teams = new HashMap<Entry, ProjectRefresher2>();
        final MultiValueMap workQueue = new MultiValueMap();

        synchronized (registrations) {
            for (final Entry source : sources) {
                final Set<ProjectRefresher2> tasks = registrations.getValues(source);
                // A source without listeners is skipped. Work queued for the other sources is
                // still enqueued.
                if (tasks == null || tasks.size() < 1) {
                    continue;
                }
                // Only the first registered refresher of each source receives the refresh.
                teams.put(source, tasks.iterator().next());

                final File commitRootPath = source.resolveFile(UnixPath.ROOT);
                final Set<ProjectLocation> nodes = getWatchedNodes(commitRootPath);
                if (nodes == null) {
                    continue;
                }

                // Clear the watched nodes and collect their paths per repository.
                // Paths inside the working tree are collapsed to the working tree itself.
                clearPath(commitRootPath);
                for (final ProjectLocation item : nodes) {
                    final File basePath = new File(item.getLocation(), item.getRef().getPath());
                    UnixPath refTarget = source.toGitDir(basePath);
                    if (Entry.GIT_DIR.isSameOrAncestor(refTarget)) {
                        refTarget = Entry.GIT_DIR;
                    }
                    workQueue.addValue(source, refTarget);
                }
            }
        }

        for (final Entry source : (Set<Entry>) workQueue.keys()) {
            final List<UnixPath> paths = new ArrayList<UnixPath>((Set<UnixPath>) workQueue.getValues(source));

            // Sorting gives the refresher its paths in a stable order.
            Collections.sort(paths, RefOrder.NAME);

            final ProjectRefresher2 projectUser = teams.get(source);

            final List<RefRelation> refNames = new ArrayList<RefRelation>();
            for (final UnixPath item : paths) {
                if (Entry.GIT_DIR.isSameOrAncestor(item)) {
                    // The working tree collapses to a full recursive refresh from the root.
                    refNames.add(new RefRelation(UnixPath.ROOT, Depth.INFINITY));
                }
                else {
                    // Other paths refresh the path and its parent one level deep, so added or
                    // removed entries show up in the parent.
                    refNames.add(new RefRelation(item, Depth.IMMEDIATES));
                    final UnixPath parent = item.getParentPath();
                    if (parent != null) {
                        refNames.add(new RefRelation(parent, Depth.IMMEDIATES));
                    }
                }
            }
            projectUser.enqueue(source, refNames, false, false, false);
        }
    }

}
