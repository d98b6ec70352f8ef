/*
 * Snapshot of file and directory entries, plus a ChangeIndex built from the files. The constructor
 * copies both input collections. It then adds each file's model as an index entry and its
 * controller as a work-tree entry, so the change index always matches the file list.
 * fromRepository builds file entries from a repository State filtered by a Matcher2 and leaves the
 * directories empty. getPaths merges file and directory jobs into one set, and matches asks the
 * index whether it holds all given names as work-tree entries.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class FileSnapshot {

    /**
     * Shared empty snapshot, so isEmpty is true for it and getPaths returns an empty set.
     */
    public static final FileSnapshot empty = new FileSnapshot(Collections.emptyList(), Collections.emptyList());

    private final List files;
    private final List directories;
    private final ChangeIndex fileStates;

    public static FileSnapshot of(List files, List directories) {
        return new FileSnapshot(files, directories);
    }

    public static FileSnapshot fromRepository(State state, Matcher2 options) {
        final List context5s = state.filterItems(options);

        final List files = new ArrayList();
        for (Iterator iterator = context5s.iterator(); iterator.hasNext();) {
            Context5 context5 = (Context5) iterator.next();
            // Each item that passes the filter becomes one file entry with its location and its
            // index and work-tree change.
            ProjectNodeSettings file = new ProjectNodeSettings(
                    new RepositoryLocation(context5.getHistory(), context5.getRemoteInfo()),
                    context5.getRepository().getIndexChange(),
                    context5.getRepository().getWorkTreeChange());
            files.add(file);
        }

        // Directories are never collected on this path; the empty set is copied into an empty
        // list.
        return new FileSnapshot(files, new HashSet());
    }

    public FileSnapshot(Collection files_, Collection directories_) {
        // ArrayList copies, so later changes to the caller's collections do not reach this
        // snapshot.
        files = new ArrayList(files_);
        directories = new ArrayList(directories_);

        fileStates = new ChangeIndex();
        // Every file must be a ProjectNodeSettings; any other element fails here with
        // ClassCastException.
        for (Iterator i = files.iterator(); i.hasNext();) {
            ProjectNodeSettings file = (ProjectNodeSettings) i.next();
            fileStates.addIndexEntry(file.getModel());
            fileStates.addWorktreeEntry(file.getController());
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
        // Files come back as a read-only view, while getDirectories returns the internal list
        // itself.
        return Collections.unmodifiableList(files);
    }

    public List getDirectories() {
        return directories;
    }

    public boolean isEmpty() {
        // Both lists must be empty, so a snapshot with only directories is not empty.
        return files.isEmpty() && directories.isEmpty();
    }

    public Set getPaths() {
        // A set, so a job shared by a file and a directory appears only once.
        final Set result = new HashSet();
        for (Iterator iterator = files.iterator(); iterator.hasNext();) {
            ProjectNodeSettings file = (ProjectNodeSettings) iterator.next();
            result.add(file.getJob());
        }
        for (Iterator iterator = directories.iterator(); iterator.hasNext();) {
            TreeWrapper directory = (TreeWrapper) iterator.next();
            result.add(directory.getJob());
        }
        return result;
    }

    public boolean matches(Set names) {
        return fileStates.containsAllWorktree(names);
    }

}
