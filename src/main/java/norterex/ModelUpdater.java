/*
 * Keeps a tree of DirectoryNode and FileNode objects in line with a status scan, and fires a
 * StateChange through a JobCallback for each node that is created, updated or removed. update
 * drives the work: it queues each requested relation plus its missing ancestors, sorts the queue
 * and asks the executor to scan each entry. During a scan the package-private applyFileStatus and
 * applyRefChange record each entry and the paths they touch in the addedNodes and removedNodes
 * sets. After each scanned relation, applyDepth uses those sets to prune nodes that were not seen,
 * and refreshFolder recomputes each folder's aggregate change kinds. The sets are cleared only at
 * the start of an update that has an executor, so an update without one replays the last recorded
 * state.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class ModelUpdater
{
  private static final TraceLogger log = ServiceLocator.find("norterex.model.update");

  private final DirectoryNode model;
  /**
   * Holds paths recorded by applyRefChange plus every ancestor path recorded by markAncestors.
   * applyDepth keeps folders whose path is here, and refreshFolder recurses only into them.
   */
  private final Set addedNodes;
  /**
   * Holds paths of file nodes recorded by applyFileStatus. applyDepth keeps files whose path is in
   * this set and removes all others below a pruned folder.
   */
  private final Set removedNodes;

  public ModelUpdater(final DirectoryNode model)
  {
    this.model = model;

    addedNodes = new HashSet();
    removedNodes = new HashSet();
  }

  public synchronized Collection update(final Collection relations, final JobCallback modelCallback,
    final StatusScanner2 executor, final DoubleCallback feedback,
    final Cancellable cancellable) throws ProgramException
  {
    Checks.notNull(relations);

    /* Without an executor only the recorded states are applied again. */
    if (executor == null)
    {
      applyDepth(model, Depth.INFINITY, modelCallback, Collections.unmodifiableSet(addedNodes), Collections.unmodifiableSet(removedNodes));
      refreshFolder(model, modelCallback, Collections.unmodifiableSet(addedNodes));
      return Collections.emptySet();
    }

    // Works on a copy, so the caller's collection is untouched while ancestors are appended and
    // finished entries are removed.
    final List r = new ArrayList(relations);

    // Clearing happens only here, after the executor-less branch, so that branch reuses the sets
    // left by the previous scan.
    addedNodes.clear();
    removedNodes.clear();

    /* Collect the target paths and the folders the executor resolves them to. */
    final Set nodes = new HashSet();
    final Set folders = new HashSet();

    for (final Iterator i = relations.iterator(); i.hasNext();)
    {
      final RefRelation relation = (RefRelation) i.next();
      final UnixPath node = relation.getTarget();

      nodes.add(node);
      folders.add(executor.resolvePath(node));
    }

    /* Add the missing ancestors with empty depth. */
    for (final Iterator i = new HashSet(nodes).iterator(); i.hasNext();)
    {
      final Iterator j = PathUtils.ancestorsWithSelf((UnixPath) i.next()).iterator();

      while (j.hasNext())
      {
        final UnixPath ancestor = (UnixPath) j.next();

        if (!nodes.contains(ancestor))
        {
          r.add(new RefRelation(ancestor, Depth.EMPTY));
          nodes.add(ancestor);
        }
      }
    }

    Collections.sort(r, new ItemComparator3());

    int i = 0;

    while (r.size() > 0)
    {
      final RefRelation r1 = (RefRelation) r.remove(0);

      // Java evaluates left to right: i++ yields the old value, and the divisor reads the new one.
      // With 3 entries left after the removal this reports 0/(1+3)=0, then 1/(2+2)=0.25 on the
      // next pass if nothing was added.
      feedback.accept((double) i++ / (i + r.size()));

      try
      {
        /* The model is updated by the callback while the executor browses. */
        final RefRelation childRelation =
          executor.scan(r1.getTarget(), r1.getMode(), new MatchVisitor(this, modelCallback, folders, cancellable));

        /* If a relation is returned update the model with it. */
        if (childRelation != null)
        {
          applyRelation(childRelation, modelCallback);
        }
        else
        { /* Otherwise drop the pending relations below this target. */
          for (final Iterator j = r.iterator(); j.hasNext();)
          {
            final RefRelation runningRelation = (RefRelation) j.next();

            // isSameOrAncestor also matches a queued duplicate of the same target, so repeats are
            // dropped as well.
            if (r1.getTarget().isSameOrAncestor(runningRelation.getTarget()))
            {
              j.remove();
            }
          }
        }
      }
      catch (final SetPair cancelled)
      { /* Apply what has been browsed so far and reschedule the rest. */
        for (final Iterator j = RefRelation.simplify(cancelled.getCopied()).iterator(); j.hasNext();)
        {
          applyRelation((RefRelation) j.next(), modelCallback);
        }

        r.addAll(cancelled.getOriginal());

        log.info("Updating has been cancelled; re-scheduling: " + r);
        // The remaining queue, which includes the unscanned part of the cancelled relation, goes
        // back to the caller in simplified form so it can be passed to a later update.
        return RefRelation.simplify(r);
      }
    }

    feedback.accept(1.0);

    // After a full run the loop has emptied r, so an empty list means no work is left.
    return r;
  }

  /**
   * The folder path comes from target, but the file is looked up and named by source. The file's
   * own path goes to removedNodes and its ancestors to addedNodes, so both it and its folders
   * survive pruning. An update fires only when the status changed or the node had none.
   */
  void applyFileStatus(final FileStatusPair c, final JobCallback callback)
  {
    final UnixPath source = c.getSource();
    Checks.notNull(source);

    final UnixPath target = c.getTarget();

    final FileNode node = fileNodeFor(source, target, callback);
    markAncestors(node.getRemoteInfo(), false);

    final IndexWorkTreeStatus oldStatus = node.getValue();
    final IndexWorkTreeStatus newStatus = new IndexWorkTreeStatus(c.getIndexStatus(), c.getWorkingTreeStatus(),
      target.getName(), c.isDuplicate());
    node.setInfo(newStatus);

    if (oldStatus == null || !IndexWorkTreeStatus.sameStatus(oldStatus, newStatus))
    {
      callback.fire(StateChange.updatedState(node, oldStatus));
    }
  }

  /**
   * The new key takes its type and name from the change and keeps the folder's current aggregate
   * kinds; those stay null for a folder that had no key.
   */
  void applyRefChange(final RefChange r, final JobCallback callback)
  {
    final UnixPath refName = r.getFromRef();
    Checks.notNull(refName);

    final DirectoryNode folder = folderFor(refName, true, callback);
    markAncestors(folder.getRemoteInfo(), true);

    final RefKey oldKey = folder.getValue();
    final RefKey newKey = new RefKey(r.getType(), oldKey != null ? oldKey.getFirst() : null,
      oldKey != null ? oldKey.getSecond() : null, r.getToRef().getName());
    folder.setStyle(newKey);

    if (oldKey == null || !RefKey.sameAs(oldKey, newKey))
    {
      callback.fire(StateChange.updatedState(folder, oldKey));
    }
  }

  /**
   * The first path goes into the chosen set and every parent into addedNodes. The walk stops after
   * the root, where the parent is null, or at the first path already present, because that path's
   * ancestors were added with it. For example, recording a/b/f as a file when a is already present
   * puts f in removedNodes and a/b in addedNodes, then stops at a.
   */
  private void markAncestors(final UnixPath path, final boolean added)
  {
    Set nodes = added ? addedNodes : removedNodes;

    for (UnixPath p = path;; p = p.getParentPath(), nodes = addedNodes)
    {
      if (p == null || !nodes.add(p))
      {
        break;
      }
    }
  }

  /**
   * Creates every missing folder on the target's parent path, then reuses a matching file node or
   * creates one and fires its created event.
   */
  private FileNode fileNodeFor(final UnixPath source, final UnixPath target, final JobCallback callback)
  {
    final DirectoryNode parentFolder = folderFor(target.getParentPath(), true, callback);

    final FileNode node = parentFolder.findFile(source.getName());

    if (node != null)
    {
      return node;
    }

    final FileNode newNode = FileNode.create(parentFolder, source, SortKeys.of(source.getName()));
    callback.fire(StateChange.createdState(newNode));

    return newNode;
  }

  /**
   * Walks down from the model root one path level at a time and compares each child folder's path
   * to the one sought. The scan is linear in the number of siblings. With create false a missing
   * folder yields null instead of being created.
   */
  private DirectoryNode folderFor(final UnixPath path, final boolean create, final JobCallback callback)
  {
    if (path.isRoot())
    {
      Checks.check(path.isRoot());
      return model;
    }

    final DirectoryNode parent = folderFor(path.getParentPath(), create, callback);

    for (final Iterator i = parent.getDirectories().iterator(); i.hasNext();)
    {
      final DirectoryNode f = (DirectoryNode) i.next();

      if (f.getRemoteInfo().equals(path))
      {
        return f;
      }
    }

    if (!create)
    {
      return null;
    }

    final DirectoryNode node = DirectoryNode.createChild(parent, path, SortKeys.of(path.getName()));

    callback.fire(StateChange.createdState(node));

    return node;
  }

  private void applyRelation(final RefRelation r, final JobCallback callback)
  {
    // The relation's folder must already exist; the message in the check names the relation that
    // failed.
    final DirectoryNode p = folderFor(r.getTarget(), false, callback);

    Checks.notNullWithMessage(p, r.toString());

    applyDepth(p, r.getMode(), callback, Collections.unmodifiableSet(addedNodes), Collections.unmodifiableSet(removedNodes));
    // Refreshing starts at the model root rather than at p, so aggregate kinds above the target
    // are recomputed too.
    refreshFolder(model, callback, Collections.unmodifiableSet(addedNodes));
  }

  /**
   * A folder becomes DIRECT for the work tree or index when a subfolder's own kind is a modified
   * submodule or a direct file has a change. Otherwise it inherits the subfolder aggregates
   * through NodeKind.combine. Only subfolders in added are refreshed first, and nothing fires if
   * both kinds are unchanged.
   */
  private static void refreshFolder(final DirectoryNode folder, final JobCallback c, final Set added)
  {
    NodeKind workTreeKind = NodeKind.NONE;
    NodeKind indexKind = NodeKind.NONE;

    for (final Iterator i = folder.getDirectories().iterator(); i.hasNext();)
    {
      final DirectoryNode subFolder = (DirectoryNode) i.next();

      if (added.contains(subFolder.getRemoteInfo()))
      {
        refreshFolder(subFolder, c, added);
      }

      if (isWorkTreeModified(subFolder.getValue()))
      {
        workTreeKind = NodeKind.DIRECT;
      }

      if (isIndexModified(subFolder.getValue()))
      {
        indexKind = NodeKind.DIRECT;
      }

      workTreeKind = NodeKind.combine(workTreeKind, subFolder.getValue().getFirst());
      indexKind = NodeKind.combine(indexKind, subFolder.getValue().getSecond());
    }

    for (final Iterator i = folder.getFiles().iterator(); i.hasNext();)
    {
      final FileNode file = (FileNode) i.next();

      workTreeKind = hasWorkTreeChange(file.getValue()) ? NodeKind.DIRECT : workTreeKind;
      indexKind = hasIndexChange(file.getValue()) ? NodeKind.DIRECT : indexKind;
    }

    final RefKey oldKey = folder.getValue();

    if (workTreeKind == oldKey.getFirst() && indexKind == oldKey.getSecond())
    {
      return;
    }

    folder.setStyle(new RefKey(oldKey.getKind(), workTreeKind, indexKind, oldKey.getName()));

    if (oldKey == null || !RefKey.sameAs(oldKey, folder.getValue()))
    {
      c.fire(StateChange.updatedState(folder, oldKey));
    }
  }

  /**
   * The depth sets how much below root is pruned. FILES or more removes unrecorded files, and
   * IMMEDIATES or more removes unrecorded subfolders. INFINITY also recurses into every subfolder
   * that remains. Lists are copied before removal so iteration stays valid.
   */
  private static void applyDepth(final DirectoryNode root, final Depth newDepth, final JobCallback callback,
    final Set addedFolders, final Set removedNodes)
  {
    if (newDepth == Depth.EMPTY)
    {
      return;
    }

    if (Depth.isAtLeast(newDepth, Depth.FILES))
    {
      for (final Iterator i = new ArrayList(root.getFiles()).iterator(); i.hasNext();)
      {
        final FileNode node = (FileNode) i.next();

        if (!removedNodes.contains(node.getRemoteInfo()))
        {
          root.removeFile(node);
          callback.fire(StateChange.removedState(node));
        }
      }
    }

    if (Depth.isAtLeast(newDepth, Depth.IMMEDIATES))
    {
      for (final Iterator i = new ArrayList(root.getDirectories()).iterator(); i.hasNext();)
      {
        final DirectoryNode folder = (DirectoryNode) i.next();

        if (!addedFolders.contains(folder.getRemoteInfo()))
        {
          root.removeDirectory(folder);
          callback.fire(StateChange.removedState(folder));
        }
        else
        {
          final FileStatus3 status = folder.getValue().getKind();

          // Kept folders that are ignored, submodules or missing are fully pruned below, because
          // their contents are not scanned separately. Any other kept folder is left as is here.
          if (status != FileStatus3.ignored && !FileStatus3.isSubmodule(status) && status != FileStatus3.missing)
          {
            continue;
          }

          applyDepth(folder, Depth.INFINITY, callback, addedFolders, removedNodes);
        }
      }
    }

    if (newDepth != Depth.INFINITY)
    {
      return;
    }

    for (final Iterator i = root.getDirectories().iterator(); i.hasNext();)
    {
      final DirectoryNode folder = (DirectoryNode) i.next();
      applyDepth(folder, Depth.restrictDepth(newDepth), callback, addedFolders, removedNodes);
    }
  }

  private static boolean hasWorkTreeChange(final IndexWorkTreeStatus status)
  {
    if (status.getWorkTree() != null)
    {
      final FileStatus2 s = status.getWorkTree().getType();

      // Ignored entries do not count as changes, so an ignored file never marks its folder DIRECT.
      return !FileStatus2.isClean(s) && s != FileStatus2.IGNORED;
    }

    return false;
  }

  private static boolean hasIndexChange(final IndexWorkTreeStatus status)
  {
    final TreeEntry2 s = status.getIndex();

    return (s != null && s.getType() != ChangeStatus.UNCHANGED);
  }

  private static boolean isWorkTreeModified(final RefKey key)
  {
    final FileStatus3 kind = key.getKind();

    return (kind == FileStatus3.submoduleModifiedWt || kind == FileStatus3.submoduleModifiedWtIndex);
  }

  private static boolean isIndexModified(final RefKey key)
  {
    final FileStatus3 kind = key.getKind();

    return (kind == FileStatus3.submoduleModifiedIndex || kind == FileStatus3.submoduleModifiedWtIndex);
  }
}
