/*
 * Writes one revision of a repository file into a file the user chose. resolveBlob walks the diffs
 * of the entry's source commit to find the blob id. doExecute fetches that blob into a temporary
 * file through ComparisonTask and moves it onto the target. The repository context's index store
 * is flushed whether or not the checkout succeeds.
 */
package norterex;

import java.io.File;
import java.io.IOException;

/**
 * Checks out a revision of a file into a target file.
 */
final class CheckoutFileJob extends CommandRunner2 {
    private final RepositoryEntry context;
    private final File target;
    private final FileResolver2 source;
    private final ResultFactory lookup;

    /**
     * The holder starts out holding the source commit. Whatever the listener leaves in it after
     * the diff walk is returned as the blob id.
     */
    public static ObjectIdKey resolveBlob(RepositoryEntry context, RepositoryContext3 repository) {
        final ValueHolder3 holder = new ValueHolder3(context.getSource().getCommit());
        context.getSource().walkDiffs(new RepoChangeListener(context, holder), repository.getIndexStore());

        return (ObjectIdKey)holder.getValue();
    }

    public CheckoutFileJob(RepositoryEntry context, File target, FileResolver2 source, ResultFactory lookup, ParentWindow context2) {
        super(context2);
        this.context = context;
        this.target = target;
        this.source = source;
        this.lookup = lookup;
    }

    @Override
    protected void doExecute(final Request key, final Monitor monitor) throws ProgramException {
        final RepositoryContext3 repository = lookup.create(source);
        try {
            ObjectIdKey id = resolveBlob(context, repository);

            UnixPath path = context.getTarget();
            File tempFile = ComparisonTask.fetchFileVersion(path, RecordSet.of(id), repository);

            try {
                FileUtils2.moveFile(tempFile, target);
                tempFile.delete();
            }
            catch(IOException e) {
                // A failed move is reported as ProgramException with the IOException kept as its
                // cause.
                throw new ProgramException("Could not check out file.", e);
            }
        }
        finally {
            // Runs on success and on failure, so flushIndexStore is reached even when fetching or
            // moving the file throws.
            repository.flushIndexStore();
        }
    }
}
