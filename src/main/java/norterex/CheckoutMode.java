/*
 * Builds the pair of content sources for comparing one repository file across HEAD, the index and
 * the working tree, with the older side on the left and the newer side on the right. resolveMode
 * picks a mode from the file's index and work-tree status. An instance holds a baseline mode and
 * an optional callback. createEntries may re-detect the mode from the current status, report a
 * change through the callback, and then open both sides. The working-tree side comes from
 * readEntry, which yields either the file's bytes or a symlink's target text.
 */
package norterex;

import lombok.SneakyThrows;

import java.io.File;
import java.io.UnsupportedEncodingException;

final class CheckoutMode implements CheckoutSource {
    private final Context5 repo;
    private final CompareMode mode;
    private final Callback2 modeSwitcher;

    /**
     * Returns null when there is no status. A change counts on the index side only when the index
     * entry is MODIFIED. It counts on the work-tree side only when getDirectory() is a plain file
     * and FileStatus2.isStaged accepts the work-tree type. If both sides are set, the caller's
     * baseline is kept. If only one side is set, that side's comparison is chosen. If neither is
     * set, the result is null.
     */
    public static CompareMode resolveMode(Context5 repo, CompareMode baseline) {
        final IndexWorkTreeStatus status = repo.getRepository();
        if (status == null) {
            return null;
        }

        final boolean hasIndex = status.getIndex() != null && status.getIndex().getType() == ChangeStatus.MODIFIED;
        final boolean hasWorkTree = repo.getDirectory().isFile() && status.getWorkTree() != null
                && FileStatus2.isStaged(status.getWorkTree().getType());

        if (hasIndex && hasWorkTree) {
            return baseline;
        }
        if (hasWorkTree) {
            return CompareMode.workingTreeVsIndex;
        }
        if (hasIndex) {
            return CompareMode.indexVsHead;
        }
        return null;
    }

    public CheckoutMode(Context5 repo, CompareMode baseline, Callback2 modeSwitcher) {
        this.repo = repo;
        this.mode = baseline;
        this.modeSwitcher = modeSwitcher;
    }

    @Override
    public FileResolver2 getRepository() {
        return this.repo.getHistory();
    }

    @Override
    public UnixPath getRepositoryLocation() {
        return this.repo.getRemoteInfo();
    }

    @Override
    @SneakyThrows
    public StreamOpener[] createEntries(RepositoryContext3 executor) {
        // Starts from the constructor's mode. When a callback exists, a non-null detected mode
        // that differs replaces it, and only then is the callback told. A null detection keeps the
        // baseline.
        CompareMode effective = this.mode;
        if (this.modeSwitcher != null) {
            final CompareMode detected = detectMode();
            if (detected != null && detected != effective) {
                effective = detected;
                this.modeSwitcher.onResult(detected);
            }
        }

        final UnixPath location = this.repo.getRemoteInfo();
        final BlobStreamProvider left;
        final StreamOpener right;
        // Any other value, including a null baseline, ends in IllegalLineException.
        if (effective == CompareMode.workingTreeVsIndex) {
            left = BlobStreamProvider.open(executor, location, RecordSet.INDEX);
            // May be null when the working path is neither a file nor a symlink, so callers must
            // accept a null right entry.
            right = readEntry(executor, location);
        } else if (effective == CompareMode.workingTreeVsHead) {
            left = BlobStreamProvider.open(executor, location, RecordSet.HEAD);
            right = readEntry(executor, location);
        } else if (effective == CompareMode.indexVsHead) {
            left = BlobStreamProvider.open(executor, location, RecordSet.HEAD);
            right = BlobStreamProvider.open(executor, location, RecordSet.INDEX);
        } else {
            throw new IllegalLineException();
        }

        return new StreamOpener[] {left, right};
    }

    /**
     * Returns null without status, so the baseline stays in force. An index that is UNCHANGED or
     * CONFLICTED sends the comparison to working tree versus HEAD. Otherwise a clean work tree
     * compares index with HEAD, and a dirty one compares working tree with index.
     */
    private CompareMode detectMode() {
        final IndexWorkTreeStatus pair = this.repo.getRepository();
        if (pair == null) {
            return null;
        }

        final ChangeStatus index = pair.getIndexChange();
        if (index == ChangeStatus.UNCHANGED || index == ChangeStatus.CONFLICTED) {
            return CompareMode.workingTreeVsHead;
        }

        return FileStatus2.isClean(pair.getWorkTreeChange())
                ? CompareMode.indexVsHead
                : CompareMode.workingTreeVsIndex;
    }

    /**
     * The path is resolved through the executor's repository. A symlink is shown as its target
     * path text rather than the linked content, encoded as UTF-8 with the platform charset as
     * fallback. Every other file type returns null.
     */
    private static StreamOpener readEntry(RepositoryContext3 executor, UnixPath location) {
        final File workingFile = executor.getRepository().resolveFile(location);
        final FileType type = FileUtils.getFileType(workingFile, executor.getExecutor());

        if (type == FileType.FILE) {
            return FileSource.fromFile(workingFile);
        }
        if (type == FileType.SYMLINK) {
            final String target = FileUtils.resolveSymlinkTarget(workingFile, executor.getExecutor());
            byte[] bytes;
            try {
                bytes = target.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                bytes = target.getBytes();
            }
            return ByteArrayStreamSource.fromBytes(bytes);
        }
        return null;
    }
}
