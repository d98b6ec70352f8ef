/*
 * Opens a three-way comparison for a conflicted file. execute gets a repository context from the
 * factory and writes the base, ours and theirs merge stages of the file to temporary files through
 * fetch. It then hands those files, together with the working file, to the compare action. The
 * repository's index store is flushed in a finally block whether fetching or comparing succeeds or
 * fails.
 */
package norterex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

final class ConflictSolverTask implements Action3
{

    private final FileCompareAction solver;
    private final RepositoryLocation fileItem;

    public ConflictSolverTask(RepositoryLocation node,
        FileCompareAction compare)
    {
        this.fileItem = node;
        // Only the compare action is checked for null; the location is stored as given and is
        // first dereferenced in execute.
        this.solver = Checks.notNull(compare);
    }

    public void execute(ResultFactory factory, Request request,
        Monitor monitor) throws ProgramException
    {
        log.info("Conflict Solver " + fileItem);

        RepositoryContext3 repository = factory.create(fileItem.getRepository());
        try
        {
            // Base is fetched with the stage check enabled, so it is null when the commands report
            // that the base stage can't be written; ours and theirs skip that check.
            File base = fetch(
                fileItem.getLocation(), MergeStage.BASE, repository, false);
            File local = fetch(
                fileItem.getLocation(), MergeStage.OURS, repository, true);
            File remote = fetch(
                fileItem.getLocation(), MergeStage.THEIRS, repository, true);

            try
            {
                /* show conflict in diff viewer */
                ProjectPaths conflict = new ProjectPaths(
                    fileItem,
                    local, "Ours",
                    remote, "Theirs",
                    fileItem.getFile(), "Current",
                    base);

                // An IOException from the compare action is wrapped in a ProgramException, while a
                // ProgramException from fetch passes straight out through the finally block.
                solver.process(conflict);
            }
            catch (IOException e)
            {
                throw new ProgramException(
                    "could not open file compare", e);
            }
        }
        finally
        {
            // Runs on every exit path, including a failed fetch, so the index store is flushed
            // after each attempt.
            repository.flushIndexStore();
        }
    }

    private static File fetch(UnixPath gitPath,
        MergeStage mergeStage, RepositoryContext3 repository, boolean toNull)
        throws ProgramException
    {
        try
        {
            File tempFile = TempFiles.createTempFile("compare",
                mergeStage.toString(), gitPath.getName());
            RecordWriter commands = repository.getCommands();
            // With toNull true the canWriteGraph query is skipped and the stage is written
            // directly; with false, null is returned instead of a file when the stage can't be
            // written.
            if (!toNull && !commands.canWriteGraph(gitPath, mergeStage))
            {
                return null;
            }
            OutputStream out = new FileOutputStream(tempFile);
            try
            {
                commands.writeGraph(gitPath, mergeStage, out);
            }
            finally
            {
                // Closing in finally releases the stream even when writeGraph throws; an
                // IOException from either step becomes the ProgramException below.
                out.close();
            }

            return tempFile;
        }
        catch (IOException e)
        {
            throw new ProgramException("could not fetch " + mergeStage
                + " for " + gitPath, e);
        }
    }

}
