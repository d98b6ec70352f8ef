/*
 * Reconciles the entries under the selected tree node with the root paths in that node's settings.
 * sync removes entries whose directory is no longer listed and adds entries for newly listed
 * paths, keeping the file index and the watcher's listeners in step. It reselects the node when
 * the entry list changed and queues view refreshes and a cleanup task for each new entry. It
 * returns the new entries whose directory is not an existing directory.
 */
package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** Updates a repository node after the working copy changed: removes
    files that no longer exist and adds new ones.
 */
class RepositoryFileSync implements ListNotifier {

    private final TreeController repository;
    private final TaskQueueThread listener;
    private final CompositeListener fileIndex;
    private final WorkingTreeWatcher fileRemover;
    private final ProjectRefresher2 viewRefresher;
    private final ParentWindow statusSink;
    private final Callbacks eventFactory;

    public RepositoryFileSync(final TreeController repository,
            final TaskQueueThread listener, final CompositeListener fileIndex,
            final WorkingTreeWatcher fileRemover, final ProjectRefresher2 viewRefresher,
            final ParentWindow statusSink, final Callbacks eventFactory) {
        this.repository = repository;
        this.listener = listener;
        this.fileIndex = fileIndex;
        this.fileRemover = fileRemover;
        this.viewRefresher = viewRefresher;
        this.statusSink = statusSink;
        this.eventFactory = eventFactory;
    }

    public Set sync(final Set localModifications) {
        final ValueNode node = repository.getTree().getSelectedNode();
        // With no selection there is nothing to reconcile, and an empty set is returned.
        if (node == null) {
            return Collections.emptySet();
        }
        final NodeRegistry parent = (NodeRegistry) node.getValue();
        final List realFiles = parent.getRootNode().getSettings().getRootPaths();

        // Remove files that no longer exist.
        boolean resort = false;
        final Set indexedFiles = new HashSet();
        final Set changes = new HashSet();
        // Example: with listed paths [A, B] and entries for [A, C], C is removed here and B is
        // added below.
        for (final Entry child : (List<Entry>) parent.getFiles()) {
            final File file = child.getGitDirectory();
            if (!realFiles.contains(file)) {
                parent.removeFile(file);

                fileIndex.acceptAlternate(child);
                fileRemover.removeListener(child, viewRefresher);
                resort = true;
            }
            // Every entry's file is recorded, removed or not. A removed file is absent from
            // realFiles, so it cannot show up in newFiles.
            indexedFiles.add(file);
            // An entry whose file is in localModifications gets a refresh below, whether or not it
            // was just removed.
            if (localModifications.contains(file)) {
                changes.add(child);
            }
        }

        // Look for added files.
        final List newFiles = new ArrayList(realFiles);
        newFiles.removeAll(indexedFiles);
        final List children = new ArrayList();
        for (final Iterator i = newFiles.iterator(); i.hasNext();) {
            final File file = (File) i.next();
            final Entry subnode = parent.addFile(file);
            Checks.notNull(subnode);
            children.add(subnode);
        }
        // The parent is reselected only when an entry was removed or added.
        if (resort || (children.size() > 0)) {
            repository.select(parent);
        }

        final Set newChanges = new HashSet();
        for (final Entry subnode : (List<Entry>) children) {
            // File.isDirectory is also false for a path that does not exist, so such new entries
            // are returned as well.
            if (!subnode.getGitDirectory().isDirectory()) {
                newChanges.add(subnode);
            }

            fileIndex.accept(subnode);
            fileRemover.addListener(subnode, viewRefresher);

            // Each new entry first gets a refresh with no relations, and then a cleanup task on
            // the listener's queue.
            viewRefresher.enqueue(subnode, Collections.emptyList(), true, false, false);
            listener.enqueue(new RepositoryCleanupTask(subnode, statusSink, eventFactory));
        }
        changes.addAll(children);
        for (final Entry fileModel : (Set<Entry>) changes) {
            // Each changed or new entry is refreshed over the whole tree from the root. The fourth
            // argument is true only for entries added in this call.
            viewRefresher.enqueue(fileModel, Collections.singletonList(new RefRelation(UnixPath.ROOT, Depth.INFINITY)), false, children.contains(fileModel), true);
        }
        return newChanges;
    }
}
