/*
 * Merges one HEAD tree entry and/or one index entry into a StatusScanner's record for that file,
 * limited by the owner path. visitEntry takes the path from whichever entry is present and fetches
 * the record for that path under root. It then stores the entries, links the file to its parent or
 * marks it as a submodule, and propagates the path upward. Last, it flags the record as added
 * (index only), missing (tree only, not a Tree), or changed at an index stage when the object ids
 * differ.
 */
package norterex;

import java.io.File;

import org.eclipse.jgit.dircache.DirCacheEntry;
import org.eclipse.jgit.lib.FileMode;
import org.eclipse.jgit.lib.Tree;
import org.eclipse.jgit.lib.TreeEntry;

class IndexTreeVisitor {
    final UnixPath owner;
    final File root;
    final StatusScanner repository;

    IndexTreeVisitor(StatusScanner repository, UnixPath owner,
            File root) {
        this.repository = repository;
        this.owner = owner;
        this.root = root;
    }

    public void visitEntry(TreeEntry treeEntry, DirCacheEntry e,
            File file) {
        if (StatusScanner.LOG.isDebugEnabled()) {
            StatusScanner.LOG.debug("  " + file +
                    " tree = {" + treeEntry +
                    (treeEntry != null ? " (" + treeEntry.getMode() + ")" : "") +
                    "} index = {" + e + "}");
        }
        UnixPath fileInfo;

        // The tree entry's path wins when both entries are given. Callers must pass at least one
        // non-null entry.
        if (treeEntry != null) {
            fileInfo = UnixPath.parse(treeEntry.getFullName());
        }
        else {
            fileInfo = UnixPath.parse(e.getPathString());
        }

        // Skips any path for which owner.startsWithPath(fileInfo) is false, before any record is
        // fetched.
        if (!owner.startsWithPath(fileInfo)) {
            return;
        }

        File fileOrDirectory = new File(root, fileInfo.getPath());
        FileRecord fileContext = this.repository.getRecord(fileOrDirectory, true);

        UnixPath oldFileInfo = fileContext.getPath();
        // A record already bound to a different path is only marked conflicting. Neither entry
        // from this call is stored on it.
        if (oldFileInfo != null && !CompareUtils.areEqual(oldFileInfo, fileInfo)) {
            fileContext.setConflicting(true);
            return;
        }

        fileContext.setPath(fileInfo);
        if (e != null) {
            fileContext.setIndexEntry(e);
        }

        if (treeEntry != null) {
            fileContext.setTreeEntry(treeEntry);
        }

        // && binds tighter than ||, so gitlink mode on either side marks a submodule. Its
        // directory is stored in place of a parent-list entry, and upward propagation runs in both
        // cases.
        if (e != null && FileMode.fromBits(e.getRawMode()) == FileMode.GITLINK ||
                treeEntry != null && treeEntry.getMode() == FileMode.GITLINK) {
            fileContext.setSubmoduleDirectory(fileOrDirectory);
        }
        else {
            this.repository.addToParentList(fileOrDirectory,
                    fileInfo, false);
        }
        this.repository.propagateUp(fileOrDirectory, fileInfo);

        if (treeEntry == null) {
            fileContext.setAdded(true);
        }
        else {
            // IF the entry exists in the HEAD
            // THEN check if it's changed in the index
            if (e == null) {
                // IF the file is not in the index
                // THEN mark as missing (if it's not a tree)
                if (!(treeEntry instanceof Tree)) {
                    fileContext.setMissing(true);
                }
            }
            else if (!treeEntry.getId().equals(e.getObjectId())) {
                // IF the tree entry has a different object id
                // THEN add as changed entry
                fileContext.setChangedStage(new Integer(e.getStage()));
            }
        }
    }
}
