/*
 * Turns branch and tag requests into argument lists for the git branch and tag commands and runs
 * them through the inherited runCommand, which sends output to the given MessageSink. Branch
 * creation, deletion and forced rename use branch, while tag creation and deletion use tag. A tag
 * message travels through a temporary file that copyEntry creates before the run and deletes
 * afterwards.
 */
package norterex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GitBranchTagCommand extends FileBatchCommand implements RepoOperations {

    public GitBranchTagCommand(RepositoryContext3 repo) {
        super(repo);
    }

    public HeadState getEntry(String id) {
        features();
        return null;
    }

    public List listEntries() {
        features();
        return null;
    }

    public void addEntry(String name, boolean overwrite, MessageSink receiver) throws ProgramException {
        List params = new ArrayList();
        params.add(name);
        // The force flag follows the name, so overwriting branch feature gives the arguments
        // feature, -f.
        if (overwrite) params.add("-f");
        this.runCommand("branch", params, receiver, false);
    }

    public void updateEntry(String name, boolean remote, MessageSink receiver) throws ProgramException {
        List params = new ArrayList();
        // The order is -D, then the optional -r, then the name; deleting a remote branch gives -D,
        // -r, name.
        params.add("-D");
        if (remote) params.add("-r");
        params.add(name);
        runCommand("branch", params, receiver, false);
    }

    public void renameEntry(String oldName, String newName, MessageSink receiver) throws ProgramException {
        List params = new ArrayList();
        // -M renames even when newName already exists.
        params.add("-M");
        params.add(oldName);
        params.add(newName);
        runCommand("branch", params, receiver, false);
    }

    public void copyEntry(String oldName, boolean overwrite, String message, MessageSink receiver) throws ProgramException {
        File messageFile = createMessageFile(message);
        List params = new ArrayList();
        params.add(oldName);
        if (overwrite) params.add("-f");
        // A null message produces no file, so the tag is created without -F.
        if (messageFile != null) {
            params.add("-F");
            params.add(messageFile.getAbsolutePath());
        }
        try {
            this.runCommand("tag", params, receiver, false);
        } finally {
            if (messageFile != null) messageFile.delete();
        }
    }

    public void removeEntry(String name, MessageSink receiver) throws ProgramException {
        List params = new ArrayList();
        params.add("-d");
        params.add(name);
        this.runCommand("tag", params, receiver, false);
    }

    private File createMessageFile(String message) throws ProgramException {
        if (message == null) return null;
        File path;
        try {
            // The file is placed in the repository directory with an addTag- prefix and a
            // -message.txt suffix. A failure to create it and a failure to write it each become a
            // ProgramException that names that step.
            path = File.createTempFile("addTag-", "-message.txt", this.getRepository().getDirectory());
        } catch (IOException e) {
            throw new ProgramException("Could not create file for saving the tag message.", e);
        }
        try {
            FileUtils2.writeString(path, message);
        } catch (IOException e) {
            throw new ProgramException("Could not write the tag message to file '" + path.getAbsolutePath() + "'.", e);
        }
        return path;
    }
}
