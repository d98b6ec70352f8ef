/*
 * Thread-safe, reference-counted list of FileChangeSet entries keyed by root file. addFile reuses
 * the entry whose root equals the file, or inserts a new one and re-sorts the list, then acquires
 * the entry. removeFile releases an entry and drops it when release reports true. filterByFile
 * finds entries whose root is the file or, with prefix matching, any entry for which the file has
 * a relative path. Every method except the constructor is synchronized on this list.
 */
package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * List of file-locations with change sets.
 */
final class FileEntryList implements Iterable {

    /**
     * Kept sorted by ReverseOrderComparator after each insertion. addFile adds an entry only when
     * no entry has the same root.
     */
    private final List entries = new ArrayList(); // <FileChangeSet>

    public FileEntryList() {
    }

    public synchronized Iterator iterator() {
        return new SafeIterator(entries);
    }

    public synchronized List filterByFile(File file, boolean prefixMatch) {
        List result = new ArrayList();
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            FileChangeSet branchFileLocation = (FileChangeSet) iterator.next();

            // With exact matching, a result equal to UnixPath.ROOT counts as the same location.
            // With prefix matching, any non-null result counts as a match.
            UnixPath relativePath = PathUtils.relativize(branchFileLocation.getRoot(), file);
            if (!prefixMatch) {
                if (UnixPath.ROOT.equals(relativePath)) {
                    result.add(branchFileLocation);

                    // Exact mode stops at the first hit, so it returns at most one entry.
                    break;
                }
            } else {
                if (relativePath != null) {
                    result.add(branchFileLocation);
                }
            }
        }

        return result;
    }

    public synchronized void addFile(File file) {
        List matches = filterByFile(file, false);
        FileChangeSet fileChangeSet = matches.size() > 0 ? (FileChangeSet) matches.get(0) : null;
        if (fileChangeSet == null) {
            fileChangeSet = new FileChangeSet(file);
            entries.add(fileChangeSet);

            // The list is re-sorted only when a new entry was inserted.
            Collections.sort(entries, new ReverseOrderComparator(this));
        }

        // The entry is acquired whether it is new or reused, so each addFile needs a matching
        // removeFile.
        fileChangeSet.acquire();
    }

    public synchronized void removeFile(File file) {
        // Iterating over a copy lets entries.remove run inside the loop without disturbing the
        // iterator.
        Iterator iterator = new ArrayList(entries).iterator();
        while (iterator.hasNext()) {
            FileChangeSet fileChangeSet = (FileChangeSet) iterator.next();
            if (fileChangeSet.getRoot().equals(file)) {
                // The entry leaves the list only when release() returns true.
                if (fileChangeSet.release()) {
                    entries.remove(fileChangeSet);
                }
            }
        }
    }

    public synchronized void applyState(File file, UnixPath path, boolean backward) {
        // Exact matching, so at most one entry has the path cancelled.
        Iterator iterator = filterByFile(file, false).iterator();
        while (iterator.hasNext()) {
            FileChangeSet fileChanges = (FileChangeSet) iterator.next();
            fileChanges.cancel(path, backward);
        }
    }
}
