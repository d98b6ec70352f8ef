/*
 * Builds a per-file cache of Git status by walking the HEAD tree and the index side by side once,
 * at creation, and then answers queries about single files or directories from that cache. create
 * constructs the scanner and immediately runs walkIndex, which hands each path to an
 * IndexTreeVisitor that fills FileRecords through getRecord, addToParentList and propagateUp.
 * Queries such as getStatus only read those records. getFileState also compares the working file
 * with its index and HEAD entries, deciding by mode, then modification time, then a Git blob hash
 * of the content.
 */
package norterex;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.eclipse.jgit.dircache.DirCache;
import org.eclipse.jgit.dircache.DirCacheEntry;
import org.eclipse.jgit.dircache.DirCacheIterator;
import org.eclipse.jgit.errors.MissingObjectException;
import org.eclipse.jgit.lib.Constants;
import org.eclipse.jgit.lib.FileMode;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.ObjectLoader;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.lib.Tree;
import org.eclipse.jgit.lib.TreeEntry;
import org.eclipse.jgit.treewalk.EmptyTreeIterator;
import org.eclipse.jgit.treewalk.TreeWalk;
import org.eclipse.jgit.util.FS;
import org.eclipse.jgit.util.io.EolCanonicalizingInputStream;

/**
 * Scans the index and the HEAD tree of a repository and caches a record per file.
 */
class StatusScanner {
    static final TraceLogger LOG = ServiceLocator.find("norterex.core.statusscanner.index");

    private final FileEntryStore provider;
    private final File workDir;

    /**
     * Records are created only through getRecord with create set and are never removed, so the
     * cache holds what the single walk in create recorded.
     */
    private final Map entryCache; // File => FileRecord

    private final TaskRunner2 filters;
    /**
     * digest and buffer are reused by every content hash; hashStream resets the digest before each
     * use.
     */
    private final MessageDigest digest;
    private final byte[] buffer; // Buffer to reuse
    /**
     * Read from core.filemode, default true, and passed on as checkExecutable. Executable-bit
     * differences count as changes only while it is set.
     */
    private final boolean fileMode;
    /**
     * True when core.autocrlf is true or input; text files are then hashed after line-ending
     * canonicalization.
     */
    private final boolean autoCrlf;

    /**
     * The walk has to run before the scanner is returned, because every query only reads records
     * the walk created.
     */
    public static StatusScanner create(UnixPath projectPath, Repository repository, TaskRunner2 filters, FileEntryStore provider, GitExecutable executable, Condition4 condition) {
        StatusScanner scanner = new StatusScanner(repository, filters, provider, executable);
        scanner.walkIndex(projectPath, repository, condition);
        return scanner;
    }

    private StatusScanner(Repository repository, TaskRunner2 filters, FileEntryStore provider, GitExecutable executable) {
        this.provider = provider;
        this.workDir = repository.getWorkTree();

        this.filters = filters;
        this.digest = Constants.newMessageDigest();
        this.buffer = new byte[8092];
        this.fileMode = repository.getConfig().getBoolean("core", null, "filemode", true);

        this.entryCache = new HashMap();

        this.autoCrlf = isAutoCrlf(repository, executable);
    }

    /**
     * Status is derived in a fixed order. A diff count of 0 gives MODIFIED and a positive count
     * gives CONFLICTED. Next the added and removed flags are checked, and a record with an index
     * or a tree entry is UNCHANGED. A null or unknown file gives null.
     */
    public ChangeStatus getStatus(File file) {
        if(file == null) {
            return null;
        }

        FileRecord record = getRecord(file, false);
        if(record == null) {
            return null;
        }

        Integer diff = record.getDiffCount();
        if(diff != null && diff == 0) {
            return ChangeStatus.MODIFIED;
        }
        if(diff != null && diff > 0) {
            return ChangeStatus.CONFLICTED;
        }

        if(record != null && record.isAdded()) {
            return ChangeStatus.ADDED;
        }
        if(record != null && record.isRemoved()) {
            return ChangeStatus.REMOVED;
        }

        if(record.getIndexEntry() != null || record.getTreeEntry() != null) {
            return ChangeStatus.UNCHANGED;
        }

        // records without index or tree entry carry no status
        return null;
    }

    /**
     * Climbs the parent chain until a record carries a repository root, skipping directories that
     * have no record. The answer found above a recorded entry is stored on that entry. Passing the
     * filesystem root without finding a root yields null.
     */
    public File findRepositoryRoot(File targetFile) {
        if(targetFile == null) {
            return null;
        }

        FileRecord record = getRecord(targetFile, false);
        if(record == null) {
            // for untracked/ignored files/dirs there are no cached FileRecords
            return findRepositoryRoot(targetFile.getParentFile());
        }

        File repoInfo = record.getRepositoryRoot();
        if(repoInfo != null) {
            return repoInfo;
        }

        File repoRoot = findRepositoryRoot(targetFile.getParentFile());
        // cache result
        record.setRepositoryRoot(repoRoot);
        return repoRoot;
    }

    public DirCacheEntry getIndexEntry(File file) {
        FileRecord record = getRecord(file, false);
        return record != null ? record.getIndexEntry() : null;
    }

    public TreeEntry getTreeEntry(File file) {
        FileRecord record = getRecord(file, false);
        return record != null ? record.getTreeEntry() : null;
    }

    /**
     * Returns the ignored children collected by addToParentList with propagate false, read-only.
     * An unknown directory, or one with no ignored children, gives an empty set.
     */
    public Collection getIgnoredFiles(File directory) {
        FileRecord record = getRecord(directory, false);
        if(record == null) {
            return Collections.emptySet();
        }
            List list = record.getIgnoredEntries();
        return list != null ? Collections.unmodifiableCollection(list) : Collections.emptySet();
    }

    /**
     * Same as getIgnoredFiles, but for the list filled with propagate true.
     */
    public Collection getUntrackedFiles(File directory) {
        FileRecord record = getRecord(directory, false);
        if(record == null) {
            return Collections.emptySet();
        }
        List list = record.getUntrackedEntries();
        return list != null ? Collections.unmodifiableCollection(list) : Collections.emptySet();
    }

    /**
     * Returns unmodified when there is no record, no index entry, or the file matches the index.
     * Returns modifiedEqualHead when it differs from the index but matches HEAD, which is checked
     * only if the record has both a tree entry and a diff count. Otherwise returns
     * modifiedUnequalHead. An IOException becomes ProgramException.
     */
    @SneakyThrows
    public ModificationState getFileState(final File workFile) {
        try {
            FileRecord record = getRecord(workFile, false);
            if(record == null) {
                return ModificationState.unmodified;
            }

            DirCacheEntry indexEntry = record.getIndexEntry();
            if(indexEntry == null) {
                return ModificationState.unmodified;
            }

            if(!isIndexEntryChanged(workDir, indexEntry, fileMode, filters, digest, buffer, provider, autoCrlf)) {
                return ModificationState.unmodified;
            }

            TreeEntry treeEntry = record.getTreeEntry();
            Integer diffCount = record.getDiffCount();
            if(treeEntry != null && diffCount != null) {
                if(!isTreeEntryChanged(workDir, treeEntry, fileMode, filters, digest, buffer, autoCrlf)) {
                    return ModificationState.modifiedEqualHead;
                }
            }

            return ModificationState.modifiedUnequalHead;
        }
        catch(final IOException e) {
            throw new ProgramException(e);
        }
    }

    /**
     * Falls back to defaultPath when the file has no record or its record has no attribute path.
     */
    public UnixPath getAttributeOr(File file, UnixPath defaultPath) {
        Checks.notNull(file);
        Checks.notNull(defaultPath);

        FileRecord record = getRecord(file, false);
        return record != null && record.getAttributePath() != null ? record.getAttributePath() : defaultPath;
    }

    /**
     * Only a recorded directory can report changes; an unknown directory counts as unchanged.
     */
    public boolean hasChanges(File directory) {
        Checks.notNull(directory);
        FileRecord record = getRecord(directory, false);
        return record != null && record.isDirty();
    }

    // internal

    FileRecord getRecord(File key, boolean create) {
        // With create false this is a pure lookup that returns null for unknown files. With create
        // true a missing key gets a new FileRecord that is stored, so later lookups of the same
        // File return that same instance.
        FileRecord record = (FileRecord)entryCache.get(key);
        if(record == null && create) {
            record = new FileRecord(); // unknown by default
            entryCache.put(key, record);
        }
        return record;
    }

    @SneakyThrows
    private void walkIndex(UnixPath projectPath, Repository repository, Condition4 condition) {
        // The condition is consulted before anything is read from the repository.
        condition.check();

        final File workDir = repository.getWorkTree();
        final DirCache index = repository.readDirCache();
        // Resolves HEAD to its tree, or null when HEAD cannot be resolved. In that case headTree
        // stays null and an EmptyTreeIterator takes HEAD's place, so entries found only in the
        // index are still visited.
        final ObjectId headId = repository.resolve(Constants.HEAD + "^{tree}");
        final Tree headTree = headId != null
                ? new Tree(repository, headId, repository.open(headId, Constants.OBJ_TREE).getCachedBytes())
                : null;

        LOG.debug("Starting index walk.");
        final IndexTreeVisitor visitor = new IndexTreeVisitor(this, projectPath, workDir);
        final TreeWalk walk = new TreeWalk(repository);
        try {
            // Every file of HEAD and the index, side by side; a HEAD entry is looked up in the
            // HEAD tree by its path.
            walk.setRecursive(true);
            if(headId != null) {
                walk.addTree(headId);
            }
            else {
                walk.addTree(new EmptyTreeIterator());
            }
            walk.addTree(new DirCacheIterator(index));
            while(walk.next()) {
                // Tree 0 is HEAD and tree 1 is the index. A raw mode of 0 in tree 0 means the path
                // is absent from HEAD, so the visitor gets a null TreeEntry. A path found only in
                // HEAD likewise gives a null index entry.
                final DirCacheIterator indexIterator = walk.getTree(1, DirCacheIterator.class);
                final DirCacheEntry indexEntry = indexIterator != null ? indexIterator.getDirCacheEntry() : null;
                final TreeEntry treeEntry = headTree != null && walk.getRawMode(0) != 0
                        ? headTree.findBlobMember(walk.getPathString()) : null;
                visitor.visitEntry(treeEntry, indexEntry, new File(workDir, walk.getPathString()));
            }
        }
        catch(Error e) {
            // A MissingObjectException wrapped in an Error becomes ProgramException; every other
            // Error propagates unchanged.
            Throwable cause = e.getCause();
            if(cause instanceof MissingObjectException) {
                throw new ProgramException(cause);
            }
            throw e;
        }
        finally {
            // Releases the walk's resources even when visiting an entry throws.
            walk.release();
        }
        LOG.debug("Index walk finished.");
    }

    /**
     * Adds each ancestor directory to its own parent's untracked list, one level per pass. The
     * loop stops once addToParentList returns false, because the directory was already listed or
     * no parent or parent path remains. Example: for item /w/a/b/c.txt with path a/b/c.txt, the
     * first pass adds /w/a/b to the untracked list of /w/a.
     */
    final void propagateUp(File item, UnixPath relativePath) {
        // pseudo-recursion
        UnixPath parentPath = relativePath.getParentPath();
        File file = item.getParentFile();
        while(file != null && parentPath != null
           && addToParentList(file, parentPath, true)) {
            file = file.getParentFile();
            parentPath = parentPath.getParentPath();
        }
    }

    /**
     * With propagate true, items go to the untracked list and duplicates are refused, returning
     * false. With propagate false, items go to the ignored list unconditionally. Lists and the
     * parent's record are created on first use. Without a parent or a parent path, nothing changes
     * and false is returned.
     */
    boolean addToParentList(File item, UnixPath relativePath, boolean propagate) {
        File parent = item.getParentFile();
        UnixPath relPath = relativePath.getParentPath();
        if(parent != null && relPath != null) {
            FileRecord record = getRecord(parent, true);
            List list;
            if(propagate) {
                list = record.getUntrackedEntries();
                if(list == null) {
                    list = new ArrayList();
                    record.setUntrackedEntries(list);
                }
            }
            else {
                list =  record.getIgnoredEntries();
                if(list == null) {
                    list = new ArrayList();
                    record.setIgnoredEntries(list);
                }
            }
            boolean result = !(propagate && list.contains(item)) && list.add(item);
            return result;
        }
        return false;
    }

    // static helpers

    private static boolean isIndexEntryChanged(
        final File workDir, final DirCacheEntry entry, boolean checkExecutable,
        TaskRunner2 filters, final MessageDigest digest, final byte[] buffer, FileEntryStore provider, boolean autoCrlf)
        throws IOException, ProgramException
    {
        // The cheapest checks come first: assume-valid forces unchanged and update-needed forces
        // changed before the working file is examined.
        final File workFile = new File(workDir, entry.getPathString());

        if(entry.isAssumeValid()) {
            if(LOG.isTraceEnabled()) {
                LOG.trace(workFile+" is assumed to be valid.");
            }
            return false;
        }
        if(entry.isUpdateNeeded()) {
            if(LOG.isTraceEnabled()) {
                LOG.trace(workFile+" needs update.");
            }
            return true;
        }

        // submodule: compare its HEAD with the commit recorded in the index
        if(FileMode.fromBits(entry.getRawMode()) == FileMode.GITLINK) {
            // For a gitlink the working path holds another repository. It counts as changed only
            // when that repository's HEAD differs from the commit id in the index, and a missing
            // HEAD counts as unchanged. refresh runs on every path out.
            GitRepository submodule = provider.lookup(workFile);
            try {
                ObjectIdKey head = submodule.getHead();
                if(head == null) {
                    return false;
                }
                ObjectIdKey entryId = new ObjectIdKey(entry.getObjectId());
                return !CompareUtils.areEqual(head, entryId);
            }
            finally {
                submodule.refresh();
            }
        }

        boolean debug = LOG.isTraceEnabled();
        final String altTitle = debug ? "Working Tree:" : null;
        // The index timestamp in milliseconds is scaled to nanoseconds because isFileChanged
        // divides by one million: 1500 ms becomes 1500000000 and is turned back into 1500.
        boolean changed = isFileChanged(
            workDir, entry.getPathString(), entry.getRawMode(), entry.getLastModified() * 1000000L, entry.getObjectId(), checkExecutable,
            filters, digest, buffer, altTitle, autoCrlf);
        // Only with trace logging on does a changed entry also get its index blob dumped as hex.
        // The blob is loaded through the repository looked up for the work tree itself, and a null
        // loader or a read error becomes ProgramException.
        if(changed && debug) {

            GitRepository submodule = provider.lookup(workDir);
            try {
                ObjectLoader objectLoader = submodule.getRepository().open(entry.getObjectId(), Constants.OBJ_BLOB);
                if(objectLoader != null) {
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(objectLoader.getBytes());
                    logStream("Index:       ", inputStream);
                }
                else {
                    throw new ProgramException("blob " + entry.getObjectId() + "found but could not be loaded");
                }
            }
            catch(IOException e) {
                throw new ProgramException(e);
            }
            finally {
                submodule.refresh();
            }
        }
        return changed;
    }

    private static boolean isTreeEntryChanged(
        final File workDir, TreeEntry treeEntry, boolean checkExecutable, TaskRunner2 filters, MessageDigest digest,
        byte[] buffer, boolean autoCrlf) throws IOException
    {
        // HEAD entries carry no timestamp; -1 divides to an mtime of 0 in isFileChanged, and no
        // dump title is passed.
        return isFileChanged(
            workDir, treeEntry.getFullName(), treeEntry.getMode().getBits(), -1 /*no mtime*/, treeEntry.getId(),
            checkExecutable, filters, digest, buffer, null, autoCrlf);
    }

    /**
     * Decides in stages: a missing path or a directory is unchanged, a mismatch between mode and
     * file type is a change, equal timestamps mean unchanged, and otherwise the blob hash of the
     * current content is compared with the entry's id.
     */
    private static boolean isFileChanged(
        final File workDir, final String entryName, final int modeBits, final long mTime, Object workId,
        boolean checkExecutable, TaskRunner2 filters, MessageDigest digest, byte[] buffer, final String altTitle,
        boolean autoCrlf) throws IOException
    {
        byte[] workNames = null;
        final File workFile = new File(workDir, entryName);
        FileType type = FileUtils.getFileType(workFile, filters);
        if(type == FileType.NONE || type == FileType.DIR) {
            return false;
        }

        // This branch is taken only while checkExecutable is set, and only platforms that support
        // the executable bit can report a difference. With checkExecutable off, an executable
        // entry falls through to the later EXECUTABLE_FILE branch, which only checks that the path
        // is a regular file.
        if(checkExecutable && FileMode.EXECUTABLE_FILE.equals(modeBits)) {
            if(!FS.DETECTED.canExecute(workFile) && FS.DETECTED.supportsExecute()) {
                if(LOG.isTraceEnabled()) {
                    LOG.trace(workFile+" differs in being executable (1).");
                }
                return true;
            }
        }
        else if(FileMode.REGULAR_FILE.equals(modeBits) || FileMode.SYMLINK.equals(modeBits) && !FileUtils.isSymlinkSupported) {
            if(type != FileType.FILE) {
                if(LOG.isTraceEnabled()) {
                    LOG.trace(workFile+" differs in type.");
                }
                return true;
            }
                
            if(checkExecutable && FS.DETECTED.canExecute(workFile) && FS.DETECTED.supportsExecute()) {
                if(LOG.isTraceEnabled()) {
                    LOG.trace(workFile+" differs in being executable (2).");
                }
                return true;
            }
        }
        else if(FileMode.SYMLINK.equals(modeBits)) {
            if(type != FileType.SYMLINK) {
                if(LOG.isTraceEnabled()) {
                    LOG.trace(workFile+" differs in being symlink.");
                }
                return true;
            }
        }
        else if(FileMode.TREE.equals(modeBits)) {
            if(type != FileType.DIR) {
                if(LOG.isTraceEnabled()) {
                    LOG.trace(workFile+" differs in being directory.");
                }
                return true;
            }
        }
        else if(FileMode.EXECUTABLE_FILE.equals(modeBits)) {
            if(type != FileType.FILE) {
                if(LOG.isTraceEnabled()) {
                    LOG.trace(workFile+" differs in being file.");
                }
                return true;
            }
        }
        else {
            // Any other mode is logged at warn level and reported as a change.
            LOG.warn(workFile+" differs in some unknown attributes.");
            return true;
        }

        // an identical mtime is treated as unchanged
        final long mtime = mTime / 1000000L;
        long lastModified = workFile.lastModified();
        if(mtime % 1000L == 0) {
            // mtime appears to pertain to a filesystem that does not support millisecond resolution.
            // therefore, contrive the file's lastModified value also to omit milliseconds.
            lastModified -= lastModified % 1000L;
        }
        if(lastModified == mtime) {
            if(LOG.isTraceEnabled()) {
                LOG.trace(workFile+"' mtime is identical -- it's treated as equal.");
            }
            return false;
        }

        // The content is read fully into memory. For non-binary files with autocrlf set, CRLF
        // endings become LF while reading, so the hash matches a blob stored with LF endings.
        if(type == FileType.FILE) {
            InputStream fileStream = FileUtils.openInputStream(workFile);
            if(!FileUtils.isBinary(workFile) && autoCrlf) {
                // convert input stream according to autocrlf
                fileStream = new EolCanonicalizingInputStream(fileStream);
            }

            ByteArrayOutputStream output = new ByteArrayOutputStream((int)workFile.length());
            try {
                for(int bytesRead = fileStream.read(buffer); bytesRead != -1; bytesRead =fileStream.read(buffer)) {
                    output.write(buffer, 0, bytesRead);
                }
            }
            finally {
                fileStream.close();
            }
            workNames = output.toByteArray();
        }
        else if(type == FileType.SYMLINK) {
            String filename = FileUtils.resolveSymlinkTarget(workFile, filters);
            workNames = filename.getBytes("UTF-8");
        }
        // Only FILE and SYMLINK reach hashing; any other type leaves workNames null and counts as
        // unchanged.
        if(workNames == null) {
            return false;
        }

        final ObjectId idBuffer = hashStream(workNames.length, new ByteArrayInputStream(workNames), digest, buffer);
        // workId is the id recorded in the index or tree entry, so any byte difference after
        // canonicalization counts as a change.
        boolean differ = !idBuffer.equals(workId);
        if(differ) {
            if(LOG.isTraceEnabled()) {
                LOG.trace(workFile+"' differs in content; new: "+idBuffer+", old: "+workId);
            }
            // The working bytes are dumped only when a title was passed, which isIndexEntryChanged
            // does only with trace logging on.
            if(altTitle != null) {
                byte[] workBytes = workNames;
                ByteArrayInputStream inputStream = new ByteArrayInputStream(workBytes);
                logStream(altTitle, inputStream);
            }
        }
        return differ;
    }

    /**
     * Computes a Git blob id: the digest covers the word blob, a space, the decimal length and a
     * NUL byte, then exactly len content bytes. For 5 bytes the header is blob 5 followed by NUL.
     * A stream that ends early leaves bytes missing and raises IOException.
     */
    private static ObjectId hashStream(final long len, final InputStream in,
                                              final MessageDigest macro, byte[] buffer) throws IOException {
        macro.reset();
        macro.update(Constants.encodedTypeString(Constants.OBJ_BLOB));
        macro.update((byte) ' ');
        macro.update(Constants.encodeASCII(len));
        macro.update((byte) 0);

        long remaining = len;
        while(remaining > 0 ) {
            // Each read is capped by the remaining count, clamped to int range, and by the buffer
            // length.
            final int remainingInt = remaining < (long)Integer.MAX_VALUE ?
                    (int)remaining : Integer.MAX_VALUE;
            final int n = in.read(buffer, 0, Math.min(remainingInt, buffer.length));
            if(n <= 0) {
                break;
            }
            macro.update(buffer, 0, n);
            remaining -= (long)n;
        }
        if(remaining != 0) {
            throw new IOException("Input did not match supplied length. "
                      + remaining + " bytes are missing.");
        }
        return ObjectId.fromRaw(macro.digest());
    }

    /**
     * Logs the title followed by each byte as two hex digits, separated by spaces, at info level.
     */
    private static void logStream(String title, final InputStream stream) throws IOException {
        StringBuilder out = new StringBuilder();
        out.append(title);

        int c = stream.read();
        while(c != -1) {
            out.append(" ");
            StringUtils.appendHex(c, 2, out);
            c = stream.read();
        }
        LOG.info(out.toString());
    }

    /**
     * The Git executable's setting is used first. The repository config is read when there is no
     * executable or the query throws ProgramException. Only true or input, in any letter case,
     * enable canonicalization; an unset or any other value disables it.
     */
    private static boolean isAutoCrlf(Repository repository, GitExecutable executable) {
        String autoCrlf = null;
        if(executable != null) {
            try {
                autoCrlf = executable.getConfigValue(repository.getWorkTree(), "core.autocrlf");
            }
            catch(ProgramException e) {
                LOG.warn(e.getMessage());
                autoCrlf = repository.getConfig().getString("core", null, "autocrlf");
            }
        }
        else {
            autoCrlf = repository.getConfig().getString("core", null, "autocrlf");
        }
        return "true".equalsIgnoreCase(autoCrlf) || "input".equalsIgnoreCase(autoCrlf);
    }
}
