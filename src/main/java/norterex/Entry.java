package norterex;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

/**
 * A handle to a repository.
 *
 */
public class Entry implements Context {
    /**
     * The path of the &quot;.git&quot; folder.
     */
    public static final UnixPath GIT_DIR = UnixPath.parse(".git");

    /**
     * Whether to enable event caching.
     */
    private static final boolean eventCaching = Boolean.getBoolean("norterex.model.event-caching");

    /**
     * The lock to use when refreshing the repository.
     */
    private static final Object lock = new Object();

    /**
     * The filter passed to the scan requests.
     */
    private final UserConfigLocator settings;

    /**
     * The directory containing the repository.
     */
    private final File repoDir;

    /**
     * The ref store.
     */
    private final Branch refStore;

    /**
     * The repository accessor.
     */
    private final FileEntryStore repoSource;

    /**
     * The repository listener registry.
     */
    private final ListenerRegistry eventDispatcher;

    /**
     * The repository snapshot.
     */
    private final BranchNode snapshot;

    /**
     * The monitor.
     */
    private final TaskRunner2 settingsProvider;

    /**
     * The application settings.
     */
    private final ModelProvider userFactory;

    /**
     * Return the single {@linkplain Context} contained in the specified collection.
     *
     * @param repositories the collection to check; never <code>null</code>
     * @return the single {@linkplain Context} in the specified collection, or <code>null</code>
     */
    public static Context singleOrNull(final Collection repositories) {
        // Returns null for an empty collection or one with more than one element.
        if (repositories.size() == 1) {
            return (Context) repositories.iterator().next();
        }
        return null;
    }

    /**
     * Create a new, uninitialized repository for the specified working directory.
     *
     * @param directory the repository directory
     * @param factory   the repository accessor
     * @param settings  the application settings
     * @param service   the filter passed to the scan requests
     * @param monitor   the monitor
     */
    public Entry(File directory, final FileEntryStore factory, final ModelProvider settings, final UserConfigLocator service, final TaskRunner2 monitor) {
        String path = directory.getPath();
        // One trailing separator is removed: "/a/b/" becomes "/a/b". Only one is dropped.
        if (path.endsWith("/") || path.endsWith("\\")) {
            directory = new File(path.substring(0, path.length() - 1));
        }
        this.repoDir = directory;
        this.refStore = new Branch(this, UnixPath.ROOT);
        // factory, settings and monitor must be non-null; service is not checked.
        this.repoSource = Checks.notNull(factory);
        this.userFactory = Checks.notNull(settings);
        this.settings = service;
        this.settingsProvider = Checks.notNull(monitor);
        this.eventDispatcher = new ListenerRegistry(this);
        // Created last, so every other field is set when this is passed in.
        this.snapshot = BranchNode.create(this);
    }

    /**
     * {@inheritDoc}
     */
    public File resolveFile(final UnixPath path) {
        // The root maps to repoDir itself rather than to a child path.
        if (UnixPath.ROOT.equals(path)) {
            return this.repoDir;
        }
        return new File(this.repoDir, path.getPath());
    }

    /**
     * {@inheritDoc}
     */
    public UnixPath toGitDir(final File file) {
        final UnixPath path = UnixPath.relativeTo(this.repoDir, file);
        // A null relative path fails the check instead of being returned.
        Checks.notNull(path);
        return path;
    }

    /**
     * Return the repository path.
     *
     * @return a string containing the repository path
     */
    public String toString() {
        return this.snapshot.toString();
    }

    /**
     * Return the repository state.
     *
     * @return the state
     */
    public BranchNodeWrapper getState() {
        return this.snapshot;
    }

    /**
     * {@inheritDoc}
     */
    public File getGitDirectory() {
        return resolveFile(UnixPath.ROOT);
    }

    /**
     * Return the repository ref store.
     *
     * @return the ref store
     */
    public Branch getRefStore() {
        return this.refStore;
    }

    /**
     * {@inheritDoc}
     */
    public void scan(final Collection targetNodes, final DoubleCallback listener, final Cancellable context) throws ProgramException {
        // Listeners are told about the change before any reading starts.
        this.eventDispatcher.notifyChanged();
        try {
            final File directory = resolveFile(UnixPath.ROOT);
            // With no targets, the repository state is still refreshed below, but no node scan
            // runs.
            boolean hasTargets = targetNodes.size() != 0;
            final GitRepository repository = this.repoSource.lookup(directory);
            try {
                final RepoSettings state;
                if (!directory.isDirectory()) {
                    // A missing directory gives MISSING state with no branch, merge message or
                    // head.
                    state = new RepoSettings(RebaseState.MISSING, false, false, null, null, null, null);
                    hasTargets = true;
                } else {
                    final RebaseState currentMissing;
                    if (repository.exists()) {
                        currentMissing = RebaseState.VALID;
                    } else {
                        currentMissing = RebaseState.BAD;
                    }
                    final boolean merging = repository.isMerging();
                    final boolean rebasing = repository.isRebasing();
                    final GitRef branch = repository.getBranch();
                    final GitRef localBranch;
                    final GitRef upstreamBranch;
                    // If we're not on any branch, we won't check for a tracking branch.
                    if (!branch.isBranch() && !branch.isRemote()) {
                        localBranch = null;
                        upstreamBranch = null;
                    } else {
                        final TrackingRule trackInfo = RepositoryConfigReader.readFromProject(repository).findBranch(branch.getFullName());
                        localBranch = branch;
                        upstreamBranch = trackInfo != null ? trackInfo.getUpstreamBranch() : null;
                    }
                    final String mergeMessage = repository.getMergeMessage();
                    final ObjectIdKey head = repository.getHead();
                    state = new RepoSettings(currentMissing, merging, rebasing, localBranch, mergeMessage, upstreamBranch, head);
                }
                this.snapshot.setSettings(state);
                this.eventDispatcher.notifyUpdate(this.snapshot);
            } finally {
                // Runs in finally, so it happens even if reading the state throws.
                repository.refresh();
            }
            // Nodes are scanned only when the directory exists now.
            if (hasTargets && resolveFile(UnixPath.ROOT).isDirectory()) {
                // The event-caching property is false unless set to "true". Then StateCollector
                // collects events, and they are flushed only by notifier.execute() after the loop.
                final JobCallback notifier = eventCaching ? (JobCallback) new StateCollector(this.eventDispatcher) : new SingleItemSubmitter(this.eventDispatcher);
                Collection remaining = targetNodes;
                // The loop repeats until update returns no remaining nodes. Each pass looks up the
                // repository afresh, first asks context.execute() (it waits while refreshing is
                // paused and stops a cancelled task) and ends with context.finish().
                while (remaining.size() > 0) {
                    context.execute();
                    try {
                        final StatusScanner2 template;
                        final GitRepository scanRepository = this.repoSource.lookup(directory);
                        try {
                            template = StatusScanner2.create(new ViewContext(scanRepository, this.settingsProvider, new Delegate(context), this.userFactory.getModel(), this.settings));
                        } finally {
                            scanRepository.refresh();
                        }
                        // The lock is static, so model updates are serialized across all Entry
                        // instances, not per repository.
                        synchronized (lock) {
                            remaining = new ModelUpdater(this.snapshot).update(remaining, notifier, template, listener, context);
                            // The conflict flag is recomputed over the whole tree after each pass.
                            this.snapshot.getModel().setHandled(hasConflicts(this.snapshot));
                            this.eventDispatcher.notifyUpdate(this.snapshot);
                        }
                    } finally {
                        context.finish();
                    }
                }
                notifier.execute();
            }
        } finally {
            // Always sent, even when scanning throws. It carries a read-only copy of targetNodes
            // with duplicates collapsed.
            this.eventDispatcher.notifySet(Collections.unmodifiableSet(new HashSet<>(targetNodes)));
        }
    }

    /**
     * Add a selection listener.
     *
     * @param listener the listener to add
     */
    public void addListener(final SelectionListener7 listener) {
        this.eventDispatcher.addListener(listener);
    }

    /**
     * Remove a selection listener.
     *
     * @param listener the listener to remove
     */
    public void removeListener(final SelectionListener7 listener) {
        this.eventDispatcher.removeListener(listener);
    }

    /**
     * Return whether the specified directory node or one of its descendants has a conflicted file.
     *
     * @param dirNode the directory node
     * @return <code>true</code> if a conflicted file was found; <code>false</code> otherwise
     */
    private static boolean hasConflicts(final DirectoryNode dirNode) {
        // Files are checked before subdirectories, and the search stops at the first conflict.
        // Recursion depth equals directory depth.
        for (final Iterator j = dirNode.getFiles().iterator(); j.hasNext();) {
            final FileNode file = (FileNode) j.next();
            if (file.getValue().getIndexChange() == ChangeStatus.CONFLICTED) {
                return true;
            }
        }
        for (final Iterator j = dirNode.getDirectories().iterator(); j.hasNext();) {
            final DirectoryNode sub = (DirectoryNode) j.next();
            if (hasConflicts(sub)) {
                return true;
            }
        }
        return false;
    }
}
