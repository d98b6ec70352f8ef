/*
 * A RevCommit that keeps the FilteredRevWalk it came from and can turn itself into a
 * CommitDetails. toLogCommit reads ids, parents, author, committer and full message from this
 * parsed commit, and also builds a Commit from the raw buffer against the walk's repository.
 * Parent ids are collected twice: once from this RevCommit's parent links and once from that
 * Commit object.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jgit.lib.AnyObjectId;
import org.eclipse.jgit.lib.Commit;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.PersonIdent;
import org.eclipse.jgit.revwalk.RevCommit;

public class GitLogCommit extends RevCommit {
    private final FilteredRevWalk repository;

    protected GitLogCommit(AnyObjectId id,
                           FilteredRevWalk repository) {
        super(id);

        this.repository = repository;
    }

    @Override
    public String toString() {
        return "GitLogCommit[" + name() + "]";
    }

    public CommitDetails toLogCommit() {
        Commit commit = new Commit(this.repository.getRepository(), getId().copy(), getRawBuffer());
        ObjectIdKey id = new ObjectIdKey(getId());
        ObjectIdKey treeId = new ObjectIdKey(getTree().getId());

        // Both lists are passed on: parentIdsOf is read from the Commit built from the raw buffer,
        // parentIds from this RevCommit's parent links.
        List parentIdsOf = getParentIdsOf(commit);
        List parentIds = getParentIds();

        PersonIdent author = getAuthorIdent();
        PersonIdent committer = getCommitterIdent();
        String message = getFullMessage();

        return new CommitDetails(commit, id, treeId, parentIds,
                parentIdsOf, author, committer, message);
    }

    /**
     * Builds ObjectIdKeys in parent order; for a root commit the result is an empty but mutable
     * list.
     */
    private List getParentIds() {
        List parentIds =
                new ArrayList(getParentCount()); // [ ObjectIdKey ]
        for (int i = 0; i < getParentCount(); i++) {
            ObjectIdKey parent =
                    new ObjectIdKey(getParent(i).getId());
            parentIds.add(parent);
        }
        return parentIds;
    }

    private List getParentIdsOf(Commit commit) {
        ObjectId[] ids = commit.getParentIds();

        // Null and empty both yield the shared immutable empty list, unlike getParentIds, which
        // always returns a fresh ArrayList.
        if (ids == null || ids.length == 0)
            return Collections.emptyList();

        List result = new ArrayList(); // [ ObjectIdKey ]
        for (int i = 0; i < ids.length; i++) {
            result.add(new ObjectIdKey(ids[i]));
        }

        return result;
    }

}
