/*
 * Wraps a repository's .git directory and opens a JGit Repository on it lazily, caching it until
 * closeRepository is called. Branch, merge and rebase state, revisions, refs, trees and commits
 * are all read through getRepository. JGit IOExceptions become ProgramException, which
 * SneakyThrows rethrows where a method declares no throws clause. getRef2 builds typed nodes for
 * branches, remotes and tags, and calls itself to attach a local branch's upstream. The class also
 * reads message files and checks for loose objects. refresh hands the repository to the listener
 * and then invalidates the index cache.
 */
package norterex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.SneakyThrows;

import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.PersonIdent;
import org.eclipse.jgit.lib.Ref;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.lib.RepositoryState;
import org.eclipse.jgit.errors.MissingObjectException;
import org.eclipse.jgit.revwalk.RevCommit;
import org.eclipse.jgit.revwalk.RevWalk;
import org.eclipse.jgit.storage.file.FileRepository;

public class GitRepository {

    public static final UnixPath GIT_DIR_PATH   = UnixPath.parse("/.git");
    public static final UnixPath INDEX_PATH     = UnixPath.parse("/.git/index");

    private final File directory;
    private final FileEntryStore listener;
    private final DirCacheHolder indexCache;
    private Repository repository;

    public static File gitDirectoryOf(File repositoryRoot) {
        // The child path "/.git" is appended to the root, so /work gives /work/.git.
        return new File(repositoryRoot, GIT_DIR_PATH.getPath());
    }

    /**
     * Creates a new GitRepository with the git-directory 'gitDirectory'
     */
    GitRepository(File gitDirectory, FileEntryStore listener) {
        this.directory = gitDirectory;
        this.listener = listener;
        // The index file is resolved from the git directory's parent plus "/.git/index", which
        // assumes the git directory sits directly under the working tree root: /work/.git gives
        // /work/.git/index.
        final File indexFile = new File(
            this.directory.getParentFile(),
            INDEX_PATH.getPath());
        this.indexCache = new DirCacheHolder(indexFile);
    }

    /**
     * @return the git-Folder of the repository (e.g. /path/to/.git)
     */
    public File getDirectory() {
        return this.directory;
    }

    public DirCacheHolder getIndex() {
        return this.indexCache;
    }

    @SneakyThrows
    public synchronized Repository getRepository() {
        if (this.repository == null) {
            try {
                this.repository = new FileRepository(this.directory);
            }
            catch (IOException ex) {
                throw new ProgramException(ex);
            }
        }

        return this.repository;
    }

    public boolean isMerging() {
        final RepositoryState state = getRepository().getRepositoryState();
        // MERGING_RESOLVED counts too, so a merge whose conflicts are resolved but not yet
        // committed still reports merging.
        return state == RepositoryState.MERGING || state == RepositoryState.MERGING_RESOLVED;
    }

    public boolean isRebasing() {
        final RepositoryState state = getRepository().getRepositoryState();
        // Any of the four rebase states counts, which covers interactive and merge-based rebases.
        return state == RepositoryState.REBASING || state == RepositoryState.REBASING_INTERACTIVE ||
                state == RepositoryState.REBASING_MERGE || state == RepositoryState.REBASING_REBASING;
    }

    public boolean exists() {
        NoOpHooks.onCancel();
        return this.directory.isDirectory();
    }

    /**
     * Whether the object store holds any loose objects, i.e. a two-hex-digit folder under
     * objects/ with at least one file in it. Only then can counting and packing them pay off.
     */
    public boolean needsCleanup() {
        // listFiles returns null when objects/ is missing or is not a directory, and then the
        // result is false.
        final File[] dirs = new File(this.directory, "objects").listFiles();
        if (dirs == null) {
            return false;
        }
        for (final File dir : dirs) {
            final String name = dir.getName();
            // The name must be exactly two hex digits: "ab" and "0F" qualify, while "pack" and
            // "info" are skipped by the length check.
            if (name.length() == 2 && Character.digit(name.charAt(0), 16) >= 0
                && Character.digit(name.charAt(1), 16) >= 0) {
                final String[] files = dir.list();
                // An empty or unreadable two-digit directory does not count as a loose object.
                if (files != null && files.length > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @SneakyThrows
    public GitRef getBranch() {
        try {
            // getFullBranch yields a full ref name such as refs/heads/master, or a commit id when
            // HEAD is detached.
            return GitRef.fromName(getRepository().getFullBranch());
        }
        catch (IOException ex) {
            throw new ProgramException(ex);
        }
    }

    /**
     * Returns the state of the current branch, including its tracking branch.
     * If HEAD is not on a branch or the branch can't be resolved, the result is null.
     * The tracking branch of the returned state may be null.
     *
     * @return current branch state or null
     */
    public HeadState getTrackingBranch() {
        final GitRef branch = getBranch();
        // When HEAD is not on a branch, this returns null before any ref lookup is done.
        if (!branch.isBranch()) {
            return null;
        }

        final Node item = getRef2(branch);
        if (item == null) {
            return null;
        }

        // getRef2 returns a HeadState for every branch name that resolves, so this check holds on
        // the branch path.
        Checks.check(item instanceof HeadState);

        return (HeadState) item;
    }

    /**
     * @return the commit message of an edit commit or null if none.
     */
    public String getCommitEditMessage() throws ProgramException {
        return readMessageFile(new File(this.directory, "COMMIT_EDITMSG"));
    }

    /**
     * @return the merge message or null if none.
     */
    public String getMergeMessage() throws ProgramException {
        return readMessageFile(new File(this.directory, "MERGE_MSG"));
    }

    public ObjectIdKey getHead() {
        return getRevision(GitRef.HEAD);
    }

    public ObjectIdKey getRevision(GitRef ref) {
        Checks.notNull(ref);

        // resolve returns null for a name that does not resolve, and that null is passed on to the
        // caller.
        final ObjectId id = resolveName(ref.getFullName());
        if (id == null) {
            return null;
        }

        return new ObjectIdKey(id);
    }

    /**
     * Returns the ref item with the name 'refName'.
     * The returned item is a HeadState for local branches, an ItemDescriptor for remote branches,
     * an ObjectNode for tags and a SourceSpec otherwise.
     */
    @SneakyThrows
    public Node getRef2(GitRef refName) {
        // A name that does not resolve returns null before any typed lookup.
        final ObjectIdKey id = getRevision(refName);
        if (id == null) {
            return null;
        }

        if (refName.isBranch() || refName.isRemote() || refName.isTag()) {
            final Ref jgitRef;
            try {
                jgitRef = getRepository().getRef(refName.getFullName());
            }
            catch (IOException ex) {
                throw new ProgramException(ex);
            }

            // origName comes from the name JGit reports for the ref, not from refName.
            final GitRef origName = GitRef.fromName(jgitRef.getName());
            if (refName.isBranch()) {
                final boolean isBranch;
                try {
                    final String branchName = getRepository().getFullBranch();
                    // isBranch is true only when this branch is the one HEAD currently points at.
                    isBranch = refName.getFullName().equals(branchName);
                }
                catch (IOException ex) {
                    throw new ProgramException(ex);
                }

                final RepositoryConfigReader reader = RepositoryConfigReader.readFromProject(this);

                TrackingRule rule = null;
                // Every config entry is scanned without a break, so if several entries name this
                // local branch, the last one wins.
                for (final TrackingRule branchConfig : (List<TrackingRule>) reader.getBranches()) {
                    if (refName.equals(branchConfig.getLocalBranch())) {
                        rule = branchConfig;
                    }
                }

                RefRange trackingBranch = null;
                if (rule != null) {
                    final GitRef upstream = rule.getUpstreamBranch();
                    // A branch configured to track itself is rejected here; without this check,
                    // the recursive getRef2 call below would resolve the same name again forever.
                    if (refName.equals(upstream)) {
                        throw new ProgramException(
                            "Branch " + refName.getFullName() +
                            " is configured to track itself");
                    }
                    // The upstream is resolved recursively and kept only if the result is a
                    // RefRange; a null result or any other node type leaves trackingBranch null.
                    final Node trackingItem =
                        upstream == null ? null : getRef2(upstream);
                    if (trackingItem instanceof RefRange) {
                        trackingBranch = (RefRange) trackingItem;
                    }
                }

                final HeadState branch = new HeadState(id, refName, origName, isBranch);
                // The tracking branch, which may be null, is stored as the HeadState's parent.
                branch.setParent(trackingBranch);

                return branch;
            }
            else
            if (refName.isRemote()) {
                return new ItemDescriptor(id, refName, origName);
            }
            else
            if (refName.isTag()) {
                // The ref is peeled first. A lightweight tag has no peeled id, so its own object
                // id is used instead.
                final Ref peeledRef = getRepository().peel(jgitRef);
                // getPeeledObjectId is null for a lightweight tag, so the ref's own object id is
                // used instead.
                final ObjectId peeled = peeledRef.getPeeledObjectId();
                final ObjectId tagId = peeled != null ? peeled : peeledRef.getObjectId();
                final ObjectIdKey peeledId = new ObjectIdKey(tagId);
                return new ObjectNode(id, peeledId, refName, origName);
            }

            return new SourceSpec(id, refName, origName);
        }

        // Names that are not a branch, remote or tag get a SourceSpec, with refName used as both
        // the name and the original name.
        return new SourceSpec(id, refName, refName);
    }

    @SneakyThrows
    public GitTree getTree(TreeSpec treeRef) {
        Checks.notNull(treeRef);
        // The NONE and UNSET markers are compared by identity and give null rather than a tree.
        if (treeRef == TreeSpec.NONE || treeRef == TreeSpec.UNSET) {
            return null;
        }

        final Repository repository = getRepository();

        try {
            // An explicit revision takes precedence over a ref, and a ref over a path; a spec with
            // none of the three ends in the "Unknown tree ref" exception.
            if (treeRef.getRevision() != null) {
                final RevCommit commit = parseCommit(treeRef.getRevision().getId());
                if (commit == null) {
                    throw new ProgramException("revision " + treeRef.getRevision().getName() + " not found");
                }
                return new GitTree(commit.getTree(), treeRef);
            }

            if (treeRef.getRef() != null) {
                // A ref that does not resolve gives null, whereas a resolved ref whose commit is
                // missing throws.
                final Node item = getRef2(treeRef.getRef());
                if (item == null) {
                    return null;
                }
                final RevCommit commit = parseCommit(item.getNodeModel().getId());
                if (commit == null) {
                    throw new ProgramException("revision " + treeRef.getRef().getFullName() + " not found");
                }
                return new GitTree(commit.getTree(), treeRef);
            }

            if (treeRef.getPath() != null) {
                NoOpHooks.onCancel();
                throw new ProgramException("Not yet implemented");
            }
        }
        catch (IOException ex) {
            throw new ProgramException(ex);
        }

        throw new ProgramException("Unknown tree ref " + treeRef);
    }

    @SneakyThrows
    public CommitInfo getCommitInfo(ObjectIdKey commitName) {
        final ObjectId objectId = commitName.getId();

        try {
            final RevCommit commit = parseCommit(objectId);
            // Here a missing commit becomes a ProgramException, unlike parseCommit, which returns
            // null.
            if (commit == null) {
                throw new ProgramException("Commit '" + commitName + "' was not found in repository.");
            }

            return describeCommit(commit);
        }
        catch (IOException ex) {
            throw new ProgramException(ex);
        }
    }

    public CommitInfo describeCommit(RevCommit commit) {
        final ObjectIdKey id = new ObjectIdKey(commit.getId());
        final ObjectId treeId = commit.getTree();

        final ObjectIdKey treeName = new ObjectIdKey(treeId);

        List<ObjectIdKey> parents;
        // A root commit gets the shared empty list; any other commit gets a list of its parent ids
        // in parent order.
        if (commit.getParentCount() == 0) {
            parents = Collections.emptyList();
        }
        else {
            parents = new ArrayList<ObjectIdKey>(commit.getParentCount());
            for (final ObjectId parentId : commit.getParents()) {
                parents.add(new ObjectIdKey(parentId));
            }
        }

        final PersonIdent committer = commit.getCommitterIdent();
        final PersonIdent author  =
            commit.getAuthorIdent();
        // The author is passed before the committer, which is the reverse of the order in which
        // they are read above.
        return new CommitInfo(id, treeName, author, committer, commit.getFullMessage(), parents);
    }

    /**
     * Returns one element per parent id, in the same order. Entries can be null if parseCommit finds
     * no commit.
     */
    @SneakyThrows
    public RevCommit[] getParentCommits(RevCommit commit) {
        Checks.notNull(commit);

        final ObjectId[] parentIds = commit.getParents();
        // A null or empty parent array gives an empty result array.
        if (parentIds == null || parentIds.length == 0) {
            return new RevCommit[0];
        }

        final RevCommit[] parentCommits = new RevCommit[parentIds.length];
        try {
            for (int i = 0; i < parentIds.length; ++i) {
                final ObjectId parentId = parentIds[i];
                // A missing parent leaves null at its index instead of aborting the loop; an
                // IOException aborts it.
                parentCommits[i] = parseCommit(parentId);
            }
        }
        catch (IOException ex) {
            throw new ProgramException(ex);
        }

        return parentCommits;
    }

    public void refresh() {
        // listener.store runs before the index cache is invalidated.
        this.listener.store(this);
        this.indexCache.invalidate();
    }

    /**
     * This synchronizes with getRepository; after it runs, the next getRepository call opens a new
     * FileRepository.
     */
    synchronized void closeRepository() {
        if (this.repository != null) {
            this.repository.close();
            this.repository = null;
        }
    }

    /**
     * Reads the commit with the given id, or null when the repository has no such object.
     */
    RevCommit parseCommit(ObjectId id) throws IOException {
        // A fresh RevWalk is created for each call and released in the finally block, whether
        // parsing succeeds, returns null or throws.
        final RevWalk walk = new RevWalk(getRepository());
        try {
            return walk.parseCommit(id);
        }
        catch (MissingObjectException ex) {
            return null;
        }
        finally {
            walk.release();
        }
    }

    @SneakyThrows
    private ObjectId resolveName(String source) {
        Checks.notNull(source);
        final Repository repository = getRepository();
        try {
            return repository.resolve(source);
        }
        catch (IOException ex) {
            throw new ProgramException(ex);
        }
    }

    /**
     * A missing file gives null, and an empty file gives "". Lines are joined with "\n", so line
     * endings are normalized: "a\r\nb\n" gives "a\nb".
     */
    private static String readMessageFile(File file) throws ProgramException {
        if (!file.isFile()) {
            return null;
        }

        final StringBuilder result = new StringBuilder();
        try {
            final BufferedReader reader = new BufferedReader(new FileReader(file));
            try {
                String line = reader.readLine();
                while (line != null) {
                    if (result.length() > 0) {
                        result.append("\n");
                    }
                    result.append(line);
                    line = reader.readLine();
                }
            }
            finally {
                reader.close();
            }
        }
        catch (IOException ex) {
            throw new ProgramException(ex);
        }

        // A trailing "\n" only appears when the last line read is empty. For example, "a\n\n"
        // reads as "a" and "", builds "a\n", and is trimmed to "a".
        if (result.length() > 0 && result.charAt(result.length() - 1) == '\n') {
            result.setLength(result.length() - 1);
        }

        return result.toString();
    }

}
