/*
 * Keeps an insertion-ordered list of repository entries, each wrapped in a DirectoryNode2, and
 * exposes them read-only as a named node with no children and no root path. addFile rejects a file
 * whose repository root is already present, and otherwise subscribes the shared ChangeSubscriber
 * to the new Entry; removeFile unsubscribes that listener and drops the holder.
 */
package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class NodeRegistry implements NamedNode {
    /**
     * Elements are DirectoryNode2 holders; getFiles and both scans cast each element to that type.
     */
    private final List entries=new ArrayList();
    private final ChangeSubscriber observer;
    private final Workspace2 root;
    private final ResultFactory session;
    private final FileEntryStore settings;
    private final UserConfigLocator fileFilter;
    private final TaskRunner2 monitor;

    /**
     * Only root is null-checked; the other collaborators are handed unchecked to each new Entry,
     * and the subscriber is created from this registry and factory.
     */
    public NodeRegistry(Workspace2 root, TreeTablePanel factory, ResultFactory session, FileEntryStore settings, UserConfigLocator fileFilter, TaskRunner2 monitor) {
        this.session=session;
        this.settings=settings;
        this.fileFilter=fileFilter;
        this.monitor=monitor;
        this.root=Checks.notNull(root);
        this.observer= ChangeSubscriber.create(this, factory);
    }

    public Collection getItems() {
        return getEntries();
    }

    public UnixPath getRoot() {
        return null;
    }

    public List getChildren() {
        return Collections.emptyList();
    }

    public String getName() {
        return root.getName3();
    }

    public Workspace2 getRootNode() {
        return root;
    }

    public List getEntries() {
        return Collections.unmodifiableList(entries);
    }

    /**
     * Builds a new list of each holder's repository in list order and wraps it unmodifiable, so
     * later additions do not show in it.
     */
    public List getFiles() {
        List result=new ArrayList();
        Iterator iterator=entries.iterator();
        while (iterator.hasNext()) {
            DirectoryNode2 entry=(DirectoryNode2)iterator.next();
            result.add(entry.getRepository());
        }
        return Collections.unmodifiableList(result);
    }

    public int size() {
        return entries.size();
    }

    /**
     * A duplicate is detected by comparing input with the file each repository resolves for
     * UnixPath.ROOT; a match returns null and adds nothing.
     */
    public Entry addFile(File input) {
        {
            Iterator iterator=entries.iterator();
            while (iterator.hasNext()) {
                DirectoryNode2 entry=(DirectoryNode2) iterator.next();
                if (entry.getRepository().resolveFile(UnixPath.ROOT).equals(input))  {
                    return null;
                }
            }
        }
        Entry added=new Entry(input, settings, session, fileFilter, monitor);
        DirectoryNode2 holder=DirectoryNode2.create(added);
        added.addListener(observer);
        entries.add(holder);
        return added;
    }

    public void removeFile(File input) {
        Iterator iterator=entries.iterator();
        while (iterator.hasNext()) {
            DirectoryNode2 entry=(DirectoryNode2) iterator.next();
            if (entry.getRepository().resolveFile(UnixPath.ROOT).equals(input))  {
                entry.getRepository().removeListener(observer);
                // Returning right after the removal avoids advancing an iterator over a list that
                // has just been modified.
                entries.remove(entry);
                return;
            }
        }
    }
}
