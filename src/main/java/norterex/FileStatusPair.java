/*
 * Immutable value that pairs a file's source and target paths with its two statuses and a
 * duplicate flag.
 */
package norterex;

import java.io.File;

/**
 * Holds the index and working tree status of a file.
 */
public class FileStatusPair {

    public FileStatusPair(File workTree, UnixPath source, UnixPath target, boolean isDuplicate, TreeEntry2 indexStatus, TypeHolder workingTreeStatus) {
        // The work tree and both paths must be non-null, and the casts use the value
        // Checks.notNull returns. Both statuses may be null.
        this.file = (File) Checks.notNull (workTree);
        this.source = (UnixPath) Checks.notNull (source);
        this.target = (UnixPath) Checks.notNull (target);
        this.duplicate = isDuplicate;
        this.indexStatus = indexStatus;
        this.workingTreeStatus = workingTreeStatus;
    }

    @Override
    public String toString() {
        // The source appears only when it differs from the target, e.g. "a.txt(old.txt)(/repo)
        // indexStatus = [..] workingTreeStatus=[..]", with "Duplicate!" appended for duplicates.
        return target + (!CompareUtils.areEqual (source, target) ? "(" + source + ")" : "") + "(" + file + ") indexStatus = [" + indexStatus + "] workingTreeStatus=[" + workingTreeStatus + "]" + (duplicate
            ? "Duplicate!" : "");
    }

    public UnixPath getSource() {
        return source;
    }

    public UnixPath getTarget() {
        return target;
    }

    public boolean isDuplicate() {
        return duplicate;
    }

    public TreeEntry2 getIndexStatus() {
        return indexStatus;
    }

    public TypeHolder getWorkingTreeStatus() {
        return workingTreeStatus;
    }

    /**
     * Read only by toString; there is no getter.
     */
    private final File file;
    private final UnixPath source;
    private final UnixPath target;
    private final boolean duplicate;
    private final TreeEntry2 indexStatus;
    private final TypeHolder workingTreeStatus;

}
