/*
 * Copies file content into an OutputStream from one of three sources chosen by RecordSet: the
 * working tree on disk, the merged index entry, or a git tree named by a ref. canWrite probes the
 * same three sources and turns any ProgramException into false. Index lookups go through
 * findIndexEntry over the JGit DirCache, tree lookups through openTreeWalk, and blob bytes through
 * loadBlob. Several methods use Lombok's @SneakyThrows, so a checked ProgramException escapes them
 * without being declared.
 */
package norterex;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import lombok.SneakyThrows;

import org.eclipse.jgit.dircache.DirCache;
import org.eclipse.jgit.dircache.DirCacheEntry;
import org.eclipse.jgit.lib.Constants;
import org.eclipse.jgit.lib.FileMode;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.ObjectLoader;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.treewalk.TreeWalk;

public class GitContentReader extends FileBatchCommand implements RecordWriter {

    /**
     * Process runner from the settings, passed to FileUtils when classifying working-tree files
     * and resolving symlink targets.
     */
    private final TaskRunner2 workingTree;

    public GitContentReader(RepositoryContext3 context) {
        super(context);
        workingTree = context.getSettings().getProcessRunner();
    }

    public boolean canWrite(UnixPath path, RecordSet whichTree) {
        try {
            NoOpHooks.onCancel();
            final FileResolver2 resolver = getRepository().getRepository();
            if (whichTree == RecordSet.WORKING_TREE) {
                final FileType fileType = FileUtils.getFileType(resolver.resolveFile(path), workingTree);
                // Any file type other than a regular file or a symlink counts as not writable.
                return fileType == FileType.FILE || fileType == FileType.SYMLINK;

            } else if (whichTree == RecordSet.INDEX) {
                // Only the merged stage counts, so a path that exists only in conflict stages
                // reports false.
                return getIndexEntry(path, MergeStage.FULLY_MERGED, getRepository()) != null;
            } else {
                GitRepository repository = getRepository().getIndexStore();
                GitTree tree = repository.getTree(TreeSpec.forRef(whichTree.getRef()));
                // A ref that resolves to no tree gives false here, whereas write() throws for the
                // same case.
                if (tree == null) {
                    return false;
                }
                TreeWalk treeWalk = openTreeWalk(path, tree, repository.getRepository());
                // openTreeWalk throws when the path is absent from the tree; that exception is
                // caught below and becomes false.
                return treeWalk.getObjectId(0) != null;
            }

        } catch (ProgramException ignored) {
            // A missing index entry, an absent tree path or a repository read error all end up as
            // false.
            return false;
        }
    }

    @SneakyThrows
    public void write(UnixPath path, RecordSet whichTree, OutputStream stream) {
        if (whichTree == RecordSet.WORKING_TREE) {
            writeWorkingFile(path, stream);

        } else if (whichTree == RecordSet.INDEX) {
            writeIndexed(path, stream);

        } else {
            // Unlike canWrite, a missing tree here is an error and nothing is written.
            GitTree tree = getRepository().getIndexStore().getTree(TreeSpec.forRef(whichTree.getRef()));
            if (tree == null) {
                throw new ProgramException("tree " + whichTree.getName() + " not found");
            }
            writeFromTree(path, tree, stream);
        }
        NoOpHooks.onCancel();
    }

    /**
     * Regular files are streamed byte for byte; for a symlink the target string is written as
     * UTF-8 bytes instead of being followed; other file types and a null symlink target write
     * nothing.
     */
    public void writeWorkingFile(UnixPath path, OutputStream stream) throws ProgramException {
        File file = getRepository().getRepository().resolveFile(path);
        final FileType fileType = FileUtils.getFileType(file, workingTree);
        if (fileType == FileType.FILE) {
            InputStream in = null;
            try {
                in = FileUtils.openInputStream(file);
                FileUtils.copyStream(in, stream);
            } catch (IOException e) {
                throw new ProgramException(e);
            } finally {
                // Closes only the input, even when the copy fails; the output stream belongs to
                // the caller and stays open.
                FileUtils.closeQuietly(in);
            }
        } else if (fileType == FileType.SYMLINK) {
            final String symLink = FileUtils.resolveSymlinkTarget(file, workingTree);
            if (symLink == null) {
                return;
            }
            byte[] bytes;
            try {
                bytes = symLink.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                bytes = symLink.getBytes();
            }
            try {
                stream.write(bytes);
            } catch (IOException e) {
                throw new ProgramException(e);
            }
        }
    }

    /**
     * Index content is always the merged (stage 0) entry.
     */
    public void writeIndexed(UnixPath path, OutputStream stream) {
        writeGraph(path, MergeStage.FULLY_MERGED, stream);
    }

    /**
     * Unlike writeIndexed, this accepts any stage, so it can probe the conflict stages of an
     * unmerged path.
     */
    public boolean canWriteGraph(UnixPath path, MergeStage stage) {
        return findIndexEntry(path, stage, getRepository()) != null;
    }

    /**
     * A path with no entry at the stage throws ProgramException from getIndexEntry; the whole blob
     * is loaded into memory before being written.
     */
    @SneakyThrows
    public void writeGraph(UnixPath fileUpdate, MergeStage index, OutputStream stream) {
        final byte[] bytes;
        try {
            final DirCacheEntry e = getIndexEntry(fileUpdate, index, getRepository());
            final Repository repository = getRepository().getIndexStore().getRepository();
            bytes = loadBlob(repository, e.getObjectId());
            stream.write(bytes);
        } catch (IOException e) {
            throw new ProgramException(e);
        }
    }

    @SneakyThrows
    private void writeFromTree(UnixPath path, GitTree tree, OutputStream stream) {
        Checks.notNull(tree);
        try {
            final Repository repository = getRepository().getIndexStore().getRepository();
            final TreeWalk treeWalk = openTreeWalk(path, tree, repository);
            final ObjectId id = treeWalk.getObjectId(0);
            if (id == null) {
                throw new ProgramException("Repository doesn't contain file " + path + " at '" + tree + "'");
            }
            if (FileMode.GITLINK.equals(treeWalk.getFileMode(0))) {
                // the submodule files are stored in different repositories,
                // display target SHA instead
                stream.write(id.name().getBytes());
            } else {
                stream.write(loadBlob(repository, id));
            }
        } catch (IOException e) {
            throw new ProgramException(e);
        }
    }

    /**
     * Same lookup as findIndexEntry, but a miss becomes a ProgramException whose message names the
     * resolved filesystem path and the stage.
     */
    private static DirCacheEntry getIndexEntry(UnixPath path, MergeStage stage, RepositoryContext3 repositoryContext) throws ProgramException {
        final DirCacheEntry e = findIndexEntry(path, stage, repositoryContext);
        if (e == null) {
            final FileResolver2 resolver = repositoryContext.getRepository();
            throw new ProgramException("Index doesn't contain file " + resolver.resolveFile(path) + " at stage '" + stage + "'");
        }
        return e;
    }

    private static DirCacheEntry findIndexEntry(UnixPath path, MergeStage stage, RepositoryContext3 repositoryContext) {
        final DirCacheHolder index = repositoryContext.getIndexStore().getIndex();
        final DirCache cache = index.getCache();
        // findEntry returns a negative value when no entry has this path, otherwise the position
        // of the first entry with it.
        final int offset = cache.findEntry(path.toNativePath());
        if (offset < 0) {
            return null;
        }
        // Entries for one path sit next to each other, one per stage, so [offset, end) covers, for
        // example, stages 1 to 3 of a conflicted file or only stage 0 of a merged one.
        int end = cache.nextEntry(offset);
        for (int i = offset; i < end; i++) {
            DirCacheEntry e = cache.getEntry(i);
            if (e.getStage() == stage.getNumber()) {
                return e;
            }
        }
        // The path exists in the index, but not at the requested stage.
        return null;
    }

    @SneakyThrows
    private static TreeWalk openTreeWalk(UnixPath path, GitTree tree, Repository repository) {
        // The walk covers this single tree, so tree index 0 in later getObjectId and getFileMode
        // calls refers to it.
        final ObjectId[] objectIds = {tree.getId().getId()};
        TreeWalk treeWalk;
        try {
            treeWalk = TreeWalk.forPath(repository, path.toNativePath(), objectIds);
        } catch (IOException e) {
            throw new ProgramException(e);
        }
        // forPath returns null when the path is not in the tree.
        if (treeWalk == null) {
            throw new ProgramException("Repository doesn't contain file " + path + " at '" + tree + "'");
        }
        return treeWalk;
    }

    @SneakyThrows
    private static byte[] loadBlob(Repository repository, ObjectId id) {
        final ObjectLoader loader;
        try {
            // Asking for OBJ_BLOB makes JGit reject an id that names a tree or another object
            // type, reported as an IOException.
            loader = repository.open(id, Constants.OBJ_BLOB);
        } catch (IOException e) {
            throw new ProgramException(e);
        }
        if (loader == null) {
            throw new ProgramException("blob " + id + "found but could not be loaded");
        }
        // The blob is returned as a single byte array.
        return loader.getBytes();
    }
}
