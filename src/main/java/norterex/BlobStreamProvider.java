/*
 * Exposes one repository object as an input stream. The static factory first asks the repository's
 * command writer whether the object can be written for the given record set, and returns a
 * provider only if it can. Each later open() writes the whole object into memory and returns a
 * stream over that byte copy.
 */
package norterex;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BlobStreamProvider implements StreamOpener {

    private final RecordSet target;

    private final RepositoryContext3 repository;

    private final UnixPath objectId;

    /**
     * Fetches the command writer again on every call and buffers the full content, so each
     * returned stream is independent of the others; a ProgramException is rethrown as an
     * IOException that carries it as the cause.
     */
    public InputStream open()
            throws IOException {
        try {
            final RecordWriter recordWriter = repository.getCommands();
            final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            recordWriter.write(objectId, target, buffer);
            return new ByteArrayInputStream(buffer.toByteArray());
        } catch (ProgramException exception) {
            final IOException io = new IOException(exception.getMessage());
            io.initCause(exception);
            throw io;
        }
    }

    private BlobStreamProvider(RepositoryContext3 repository, UnixPath objectId, RecordSet target) {
        this.repository = repository;
        this.objectId = objectId;
        this.target = target;
    }

    /**
     * Returns null instead of throwing when canWrite answers false or fails with a
     * ProgramException, so callers must check for null before opening.
     */
    public static BlobStreamProvider open(RepositoryContext3 repository, UnixPath objectId, RecordSet target) throws IOException {
        final RecordWriter recordWriter = repository.getCommands();
        try {
            if (!recordWriter.canWrite(objectId, target)) {
                return null;
            }
        } catch (ProgramException exception) {
            return null;
        }
        return new BlobStreamProvider(repository, objectId, target);
    }
    
}
