/*
 * Turns a commit read by a JGit revision walk into a CommitDetails value. It wraps the commit id,
 * the tree id and each parent id in ObjectIdKey, and passes the author, committer and full message
 * along with the commit itself.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jgit.lib.AnyObjectId;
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
        ObjectIdKey id = new ObjectIdKey(getId());
        ObjectIdKey treeId = new ObjectIdKey(getTree().getId());

        // Parent ids are read twice, both from this RevCommit, and both lists are kept.
        List parentIdsOf = getParentIdsOf(this);
        List parentIds = getParentIds();

        PersonIdent author = getAuthorIdent();
        PersonIdent committer = getCommitterIdent();
        String message = getFullMessage();

        return new CommitDetails(this, id, treeId, parentIds,
                parentIdsOf, author, committer, message);
    }

    /**
     * Always returns a new mutable list sized to the parent count, with ids in parent order; the
     * list is empty when the commit has no parents.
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

    /**
     * Returns the shared immutable empty list when getParents gives null or an empty array,
     * otherwise a new list in array order.
     */
    private List getParentIdsOf(RevCommit commit) {
        RevCommit[] ids = commit.getParents();

        if (ids == null || ids.length == 0)
            return Collections.emptyList();

        List result = new ArrayList(); // [ ObjectIdKey ]
        for (int i = 0; i < ids.length; i++) {
            result.add(new ObjectIdKey(ids[i].getId()));
        }

        return result;
    }

}
