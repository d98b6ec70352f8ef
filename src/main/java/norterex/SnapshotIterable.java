/*
 * Iterable over a FolderNode; every call to iterator starts a fresh TreeNodeAdapter on that node.
 */
package norterex;

import java.util.Iterator;

class SnapshotIterable implements Iterable {

    final FolderNode source;

    SnapshotIterable(FolderNode file) {
        source = file;
    }

    public Iterator iterator() {
        return new TreeNodeAdapter(this, source);
    }
}
