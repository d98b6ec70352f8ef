package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Immutable list of file states plus directories, with a state index built once.
 */
public final class FileSnapshot {

    public static final FileSnapshot empty = new FileSnapshot(Collections.emptyList(), Collections.emptyList());

    private final List files;
    private final List directories;
    private final ChangeIndex fileStates;

    public static FileSnapshot of(List files, List directories) {
        return new FileSnapshot(files, directories);
    }

    /**
     * Directories are never filled here, so the snapshot holds files only.
     */
    public static FileSnapshot fromRepository(State state, StateFilter options) {
        final List context5s = state.listStates(options);

        final List files = new ArrayList();
        for (Iterator iterator = context5s.iterator(); iterator.hasNext();) {
            Context5 context5 = (Context5) iterator.next();
            FileStateEntry file = new FileStateEntry(
                    new RepositoryLocation(context5.getName(), context5.getFile()),
                    context5.getState().getIndexState(),
                    context5.getState().getWorktreeState());
            files.add(file);
        }

        return new FileSnapshot(files, new HashSet());
    }

    public FileSnapshot(Collection files_, Collection directories_) {
        // Copies its inputs, so later changes by the caller do not affect the snapshot.
        files = new ArrayList(files_);
        directories = new ArrayList(directories_);

        // Each file adds both its index state and its worktree state to the state index.
        fileStates = new ChangeIndex();
        for (Iterator i = files.iterator(); i.hasNext();) {
            FileStateEntry file = (FileStateEntry) i.next();
            fileStates.addIndexEntry(file.getIndexState());
            fileStates.addWorktreeEntry(file.getWorktreeState());
        }
    }

    @Override
    public String toString() {
        return
                "file count: " + files.size() + ", "
                        + "file states: " + fileStates + ", "
                        + "directory count: " + directories.size();
    }

    public List getFiles() {
        return Collections.unmodifiableList(files);
    }

    public List getDirectories() {
        // Unlike getFiles, this returns the internal list, which callers can modify.
        return directories;
    }

    public boolean isEmpty() {
        return files.isEmpty() && directories.isEmpty();
    }

    /**
     * Files and directories that share a path appear only once.
     */
    public Set getPaths() {
        final Set result = new HashSet();
        for (Iterator iterator = files.iterator(); iterator.hasNext();) {
            FileStateEntry file = (FileStateEntry) iterator.next();
            result.add(file.getPath());
        }
        for (Iterator iterator = directories.iterator(); iterator.hasNext();) {
            TreeWrapper directory = (TreeWrapper) iterator.next();
            result.add(directory.getRepoTree());
        }
        return result;
    }

    /**
     * Checks worktree states only; index states are ignored.
     */
    public boolean matches(Set names) {
        return fileStates.containsAllWorktree(names);
    }

}
