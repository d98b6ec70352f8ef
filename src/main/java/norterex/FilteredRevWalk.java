/*
 * A JGit RevWalk over the given repository that makes the createCommit hook produce GitLogCommit
 * objects instead of plain RevCommit instances.
 */
package norterex;

import org.eclipse.jgit.lib.AnyObjectId;
import org.eclipse.jgit.revwalk.RevCommit;
import org.eclipse.jgit.revwalk.RevWalk;

public class FilteredRevWalk extends RevWalk {
    public FilteredRevWalk(GitRepository repository) {
        super(repository.getRepository());
    }

    protected RevCommit createCommit(AnyObjectId id) {
        return new GitLogCommit(id, this);
    }
}
