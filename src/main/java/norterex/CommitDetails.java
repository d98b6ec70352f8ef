/*
 * Wraps a RevCommit together with its CommitInfo and an optional list of parent commits. Most
 * accessors read straight from the CommitInfo. walkDiffs builds an array of the parent commits'
 * trees followed by this commit's own tree id. A recursive TreeWalk over that array reports each
 * differing path to a listener as a ChangeDescriptor, which carries the matching parent id, or
 * null when there are no parents.
 */
package norterex;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.eclipse.jgit.lib.FileMode;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.PersonIdent;
import org.eclipse.jgit.revwalk.RevCommit;
import org.eclipse.jgit.treewalk.TreeWalk;
import org.eclipse.jgit.treewalk.filter.TreeFilter;

public final class CommitDetails {

    private final RevCommit commit;
    private final CommitInfo details;
    private final List parents;

    public CommitDetails(RevCommit commit, CommitInfo details, List parents) {
        this.commit = commit;
        this.details = details;
        this.parents = parents;
    }

    /**
     * The parentIds go into the CommitInfo, while parents stays on this object as the parent
     * commit list.
     */
    public CommitDetails(RevCommit commit, ObjectIdKey commitId, ObjectIdKey treeId, List parents, List parentIds, PersonIdent author, PersonIdent committer, String message) {
        this(commit, new CommitInfo(commitId, treeId, author, committer, message, parentIds), parents);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("commit = ").append(getCommit());
        sb.append("; author = ").append(details.getAuthorName());
        sb.append("; committer = ").append(details.getCommitterName());
        sb.append("; commit time = ").append(details.getCommitterDate());
        sb.append("; commit message = \"").append(getMessage());
        return sb.toString();
    }

    /**
     * Valid once the commit's details, with its id, are known.
     */
    public boolean isValid() {
        return details != null && details.getCommitId() != null;
    }

    public CommitInfo getDetails() {
        return details;
    }

    public ObjectIdKey getCommit() {
        return details.getCommitId();
    }

    /**
     * Returns the tree id from the details, not a parent id; collectTreeIds places it last as this
     * commit's own tree.
     */
    public ObjectIdKey getParent() {
        return details.getTreeId();
    }

    public String getAuthorName() {
        return details.getAuthorName();
    }

    public String getAuthorEmail() {
        return details.getAuthorEmail();
    }

    public Date getAuthorDate() {
        return details.getAuthorDate();
    }

    public String getCommitterName() {
        return details.getCommitterName();
    }

    public String getCommitterEmail() {
        return details.getCommitterEmail();
    }

    public Date getCommitterDate() {
        return details.getCommitterDate();
    }

    public String getMessage() {
        return details.getMessage();
    }

    public String getShortMessage() {
        return details.getShortMessage();
    }

    public List getParentIds() {
        return details.getParents();
    }

    /**
     * True for any non-null list, even an empty one.
     */
    public boolean hasParents() {
        return parents != null;
    }

    public List getParentCommits() {
        // Callers get a read-only view, or an empty list when no parents were supplied.
        return parents != null ? Collections.unmodifiableList(parents) : Collections.emptyList();
    }

    public void walkDiffs(final SelectionListener3 listener, GitRepository repository) {
        try {
            TreeWalk walk = new TreeWalk(repository.getRepository());
            walk.setRecursive(true);
            ObjectId[] trees = collectTreeIds(repository.getParentCommits(commit));
            // The commit's own tree is always last, so every parent index is compared against this
            // one.
            int current = trees.length - 1;
            try {
                walk.reset(trees);
                walk.setFilter(TreeFilter.ANY_DIFF);
                // With no parent trees, every path in the commit's tree is reported ADDED, with a
                // null parent id.
                if (trees.length == 1)
                    while (walk.next()) {
                        UnixPath path = UnixPath.parse(walk.getPathString());
                        emitChange(new ChangeDescriptor(path, FileStatus4.ADDED, null), listener);
                    }
                else
                    while (walk.next())
                        for (int idx = 0; idx < trees.length - 1; idx++) {
                            // For a two-parent merge, trees has three entries and current is 2, so
                            // each differing path is compared with parent 0 and parent 1 and can
                            // yield up to two descriptors.
                            compareEntries(walk, idx, current, listener);
                        }
            } catch (IOException e) {
                throw new ProgramException(e);
            }
        } catch (Throwable t) {
            // Rethrows any throwable unchanged, including the ProgramException wrapping an
            // IOException, without declaring it.
            throw rethrow(t);
        }
    }

    private ObjectId[] collectTreeIds(RevCommit[] commits) {
        // One slot per parent plus one for this commit's tree; null commits gives an array of
        // length 1.
        ObjectId[] trees = new ObjectId[(commits == null ? 0 : commits.length) + 1];
        if (commits != null)
            for (int idx = 0; idx < trees.length - 1; idx++) {
                trees[idx] = commits[idx].getTree();
            }
        trees[trees.length - 1] = getParent().getId();
        return trees;
    }

    private void emitChange(ChangeDescriptor node, SelectionListener3 listener) {
        // A descriptor without a parent id is only accepted when this commit lists no parent ids.
        if (node.getCommit() == null)
            Checks.check(getParentIds().isEmpty());
        listener.accept(node);
    }

    private void compareEntries(TreeWalk walk, int idx, int current, SelectionListener3 listener) {
        List parentIds = getParentIds();
        int leftMode = walk.getRawMode(idx);
        int rightMode = walk.getRawMode(current);
        // NEW serves as "no difference found"; entries left at NEW are not emitted.
        FileStatus4 state = FileStatus4.NEW;
        // Checked in order: present only in this commit is ADDED, present only in the parent is
        // DELETED, differing object ids is MODIFIED, and an equal id with a different mode is
        // MERGED.
        if (leftMode == FileMode.MISSING.getBits() && rightMode != FileMode.MISSING.getBits())
            state = FileStatus4.ADDED;
        else if (leftMode != FileMode.MISSING.getBits() && rightMode == FileMode.MISSING.getBits())
            state = FileStatus4.DELETED;
        else if (!walk.idEqual(idx, current))
            state = FileStatus4.MODIFIED;
        else if (leftMode != rightMode)
            state = FileStatus4.MERGED;
        if (state != FileStatus4.NEW) {
            // Assumes the i-th parent id lines up with the i-th parent tree.
            ObjectIdKey parentId = (ObjectIdKey) parentIds.get(idx);
            UnixPath path = UnixPath.parse(walk.getPathString());
            emitChange(new ChangeDescriptor(path, state, parentId), listener);
        }
    }

    /**
     * The unchecked cast lets a checked throwable escape without wrapping; the declared return
     * type only lets callers write "throw rethrow(t)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
