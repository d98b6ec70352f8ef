/*
 * Runs one command over a list of files in several invocations, so that no single file list grows
 * past about 32000 characters. runBatched copies the list, and splitIntoBatches drains that copy
 * by calling takeBatch repeatedly. Each batch goes to runBatch, which puts the files after "--" as
 * repository-relative paths and calls the inherited runCommand. The first non-zero result ends the
 * run and is returned.
 */
package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FileBatchCommand extends CommandExecutor {

    public static final TraceLogger LOG = ServiceLocator.find("norterex.core.client");
    private final RepositoryContext3 repository;

    public FileBatchCommand(final RepositoryContext3 repository) {
        super(repository.getSettings(), repository.getGitDir());
        this.repository = repository;
    }

    protected final RepositoryContext3 getRepository() {
        return repository;
    }

    /**
     * Drops the git-directory prefix and one leading separator, so "/work/repo/src/A.java" under
     * "/work/repo" becomes "src/A.java". A path that does not start with the prefix is logged and
     * kept absolute. The output keeps the input order.
     */
    protected final List toRelativePaths(final List list) {
        final List relativePaths = new ArrayList();
        final String gitDir = repository.getGitDir().getAbsolutePath();
        for (final Iterator i = list.iterator(); i.hasNext();) {
            final File file = (File) i.next();
            final String path = file.getAbsolutePath();
            if (!path.startsWith(gitDir)) {
                LOG.warn("Path '" + path + "' is not contained in repository.");
                relativePaths.add(path);
            } else {
                String relativePath = path.substring(gitDir.length());
                if (relativePath.startsWith(File.separator)) {
                    relativePath = relativePath.substring(1);
                }
                relativePaths.add(relativePath);
            }
        }
        return relativePaths;
    }

    protected final File resolveFile(final UnixPath path) {
        return repository.getRepository().resolveFile(path);
    }

    protected final List convertPaths(final List paths) {
        return CollectionMapper.map(paths, repository.getRepository());
    }

    /**
     * Works on a copy because batching removes elements from the list it is given, which leaves
     * the caller's list unchanged. Returns 0 when every batch returns 0 or when there are no
     * files.
     */
    protected final int runBatched(final String command, final List files, final List moreArgs, final MessageSink ms, final ValueSink progress) throws ProgramException {
        final List batches = splitIntoBatches(new ArrayList(files));
        // The batches are walked through a ProgressIterator that is given the progress sink.
        final Iterator i = new ProgressIterator(batches, progress);
        while (i.hasNext()) {
            final List batch = (List) i.next();
            final int result = runBatch(command, batch, moreArgs, ms);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    /** Split into maximum of about 32000 characters, considering one
        character as separator between each file.
        @param from
        List of File objects to take from.
        @return List of File objects taken from this list.
     */
    protected final List takeBatch(final List from) {
        final List to = new ArrayList();
        int bytes = 0;
        while (from.size() > 0) {
            final File file = (File) from.get(0);
            final String path = file.getAbsolutePath();
            // Each file costs its absolute path length plus one separator. With 99-character
            // paths, 320 files make exactly 32000, and the 321st stops the batch while staying at
            // the head of from for the next call.
            bytes += path.length() + 1;
            if (bytes > 32000) {
                return to;
            }
            from.remove(0);
            to.add(file);
        }
        return to;
    }

    protected final List splitIntoBatches(final List fileList) {
        final List batches = new ArrayList();
        List batch = takeBatch(fileList);
        // An empty batch means either from is drained or its head file alone exceeds the limit; in
        // both cases the loop ends.
        while (batch.size() > 0) {
            batches.add(new ArrayList(batch));
            batch = takeBatch(fileList);
        }
        // Empty input returns here, before the checks below that read the last element.
        if (batches.isEmpty()) {
            return batches;
        }
        if (((List) batches.get(batches.size() - 1)).isEmpty()) {
            batches.remove(batches.size() - 1);
        }
        Checks.check(((List) batches.get(batches.size() - 1)).size() > 0);
        return batches;
    }

    private int runBatch(final String command, final List files, final List moreArgs, final MessageSink ms) throws ProgramException {
        final List args = new ArrayList();
        if (moreArgs != null) {
            args.addAll(moreArgs);
        }
        if (files != null) {
            // "--" goes before the paths so that the command reads them as paths and not as
            // options. When files is null, neither "--" nor any path is added.
            args.add("--");
            args.addAll(toRelativePaths(files));
        }
        return runCommand(command, args, ms, false);
    }
}
