/*
 * Opens a comparison of a repository file's previous content with its current content.
 * findPreviousRevision walks the entry's diffs with a state-change filter to find an earlier
 * revision, and loadState opens the blob for the entry's path at a given commit. doExecute creates
 * a repository context, writes both versions to temporary files, and passes them to the compare
 * service as the left and right sides. It flushes the context's index store whether or not these
 * steps succeed.
 */
package norterex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Operation to compare the previous version of a file with its current version.
 */
final class FileCompareAction2 extends CommandRunner2 {

    private final RepositoryEntry source;
    private final CompareSettings2 compareService;
    private final FileResolver2 comparator;
    private final ResultFactory settingsProvider;

    public static StreamOpener getPreviousContent(RepositoryEntry source, RepositoryContext3 context)
        throws ProgramException {
        // Compare with the previous version.
        ObjectIdKey revision = findPreviousRevision(source, context);
        // If no revision was recorded, loadState returns null instead of a loader.
        return loadState(source, revision, context);
    }

    public static BlobStreamProvider loadCurrentState(RepositoryEntry source, RepositoryContext3 context)
        throws ProgramException {
        ObjectIdKey commit = source.getSource().getCommit();
        return loadState(source, commit, context);
    }

    public static ObjectIdKey findPreviousRevision(RepositoryEntry source, RepositoryContext3 context) {
        UnixPath path = source.getTarget();

        ValueHolder3 result = new ValueHolder3();
        // The filter stores what it finds in the holder, and the walk reads the context's index
        // store.
        source.getSource().walkDiffs(new StateChangeFilter(path, result), context.getIndexStore());
        return (ObjectIdKey)result.getValue();
    }

    public static BlobStreamProvider loadState(RepositoryEntry source, ObjectIdKey commit,
                                                        RepositoryContext3 context) throws ProgramException {
        Checks.notNull(source);
        Checks.notNull(context);
        // A null commit means there is no state to load. Callers then get null, and writeTempFile
        // leaves that side without a file.
        if (commit == null) {
            return null;
        }

        BlobStreamProvider loader;
        UnixPath path = source.getTarget();
        try {
            loader = BlobStreamProvider.open(context, path, RecordSet.of(commit));
        }
        catch (IOException e) {
            // The IOException is wrapped together with the file's path, so the error names the
            // file it could not read.
            throw new ProgramException("Could not read the repository state for file " + path.getPath() + ".", e);
        }

        return loader;
    }

    public FileCompareAction2(RepositoryEntry source, CompareSettings2 compareService, FileResolver2 comparator,
                              ResultFactory settingsProvider, ParentWindow parent) {
        super(parent);
        this.source = source;
        this.compareService = compareService;
        this.comparator = comparator;
        this.settingsProvider = settingsProvider;
    }

    @Override
    protected void doExecute(Request request, Monitor monitor) throws ProgramException {

        // A new context is created for each run, and the finally block flushes its index store
        // even when loading or comparing fails.
        RepositoryContext3 context = settingsProvider.create(comparator);
        try {
            UnixPath path = source.getTarget();
            try {
                StreamOpener loader1 = getPreviousContent(source, context);
                File oldFile = writeTempFile(loader1, path);
                StreamOpener loader2 = loadCurrentState(source, context);
                File newFile = writeTempFile(loader2, path);

                // Both sides are labelled with the file name, and the left one adds a suffix, so
                // "Main.java" is shown as "Main.java (Before)" against "Main.java".
                CompareSide left = new CompareSide(oldFile, path.getName() + " (Before)", null, compareService.getRepositoryInfo(),
                                                               context.getExecutor());
                CompareSide right = new CompareSide(newFile, path.getName(), null, compareService.getRepositoryInfo(),
                                                                context.getExecutor());
                compareService.notifyChange(left, right, path.getName());
            }
            catch (IOException e) {
                throw new ProgramException("could not open file compare", e);
            }
        }
        finally {
            context.flushIndexStore();
        }
    }

    private static File writeTempFile(StreamOpener loader, UnixPath path) throws IOException {
        // The temp file is created to get a unique name and then deleted. If the loader is null,
        // no file exists at that path. Otherwise the output stream creates the file again.
        File file = TempFiles.createTempFile("compare", "", path.getName());
        file.delete();
        if (loader != null) {
            InputStream stream = loader.open();
            try {
                // The nested finally blocks close the output stream first and then the input
                // stream, and each is closed even if the copy throws.
                FileOutputStream oldOut = new FileOutputStream(file);
                try {
                    FileUtils2.copy(stream, oldOut);
                }
                finally {
                    oldOut.close();
                }
            }
            finally {
                stream.close();
            }
        }
        return file;
    }
}
