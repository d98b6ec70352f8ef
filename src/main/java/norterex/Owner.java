/*
 * Builds result rows for the paths that differ in a commit and hands them to the event thread for
 * selection. It first indexes the given file entries by their entry key. It then walks the
 * commit's diffs against a repository snapshot into a map from path to changes. Each change
 * becomes a row under a fresh tree root, and a row whose location equals the filter path is
 * remembered. The snapshot is refreshed in finally, whatever the walk throws.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Owner extends CommandRunner2 {
	private final Collection files;
	private final FileEntryStore repository;
	final TreeTablePanel settings;
	private final FileResolver2 resolver;
	private final CommitDetails root;
	final ValueHolder3 resultList;
	private final UnixPath filterId;

	public Owner(final CommitDetails root, final Collection files, final FileResolver2 resolver, final FileEntryStore repository, final TreeTablePanel settings, final ValueHolder3 resultList, final UnixPath filterId, ParentWindow context) {
		super(context);

		this.root = Checks.notNull(root);
		this.files = files;
		this.repository = repository;
		this.settings = settings;
		this.resolver = resolver;
		this.resultList = resultList;
		this.filterId = filterId;
	}

	@Override
	protected void doExecute(Request request, Monitor monitor) {
		/* map each file entry to its commit details */
		Map fileIndex = new HashMap();
		for (Iterator it = this.files.iterator(); it.hasNext();) {
			final TreeNode2 fileEntry = (TreeNode2) it.next();
			final CommitDetails info = (CommitDetails) fileEntry.getStatus();
			// Entries without commit details are left out of the index, so rows built for their
			// changes get null details.
			if (info == null) {
				continue;
			}
			fileIndex.put(fileEntry.getEntry(), info);
		}

		GitRepository snapshot = this.repository.lookup(this.resolver.resolveFile(UnixPath.ROOT));
		try {
			NodeFactory nodeFactory = new NodeFactory();
			TreeRoot treeRoot = (TreeRoot) TreeNode3.loadRoot(nodeFactory);
			final ValueHolder3 results = new ValueHolder3();

			/* collect all differing paths */
			MultiValueMap visitor = new MultiValueMap();
			EventForwarder2 compareWalker = new EventForwarder2(this, visitor);
			this.root.walkDiffs(compareWalker, snapshot);

			List diffKeys = new ArrayList(visitor.keys());
			Collections.sort(diffKeys, RefOrder.NAME);

			// With more than one parent, a path is kept only if it has a change against every
			// parent; with two parents, for example, a path holding one change is skipped.
			int count = this.root.getParentIds().size();
			for (final Iterator it2 = visitor.keys().iterator(); it2.hasNext();) {
				final UnixPath commitPath = (UnixPath) it2.next();
				Set items = visitor.getValues(commitPath);

				if (count > 1 && (items.size() < count)) {
					continue;
				}

				for (final Iterator it3 = items.iterator(); it3.hasNext();) {
					final ChangeDescriptor change = (ChangeDescriptor) it3.next();
					final ObjectIdKey entry = change.getCommit();
					final CommitDetails itemInfo = (CommitDetails) fileIndex.get(entry);
					final Row item = (Row) NodeLoader.load(treeRoot, change.getType(), nodeFactory);
					item.setKind(change.getPath());
					item.setOwner((UnixPath) null);
					item.addItem(new StatusEntry(entry, itemInfo, change.getPath()));
					if (item.getLocation().equals(this.filterId)) {
						// setValue overwrites, so if several rows match the filter path, the last
						// one visited wins.
						results.setValue(item);
					}
				}
			}

			/* post-process on the EDT */
			EdtUtil.runOnEdt(new SelectRowTask(this, treeRoot, results));
		} finally {
			snapshot.refresh();
		}
	}
}
