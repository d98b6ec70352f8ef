/*
 * A tree node for a path that carries a file status, an owner path and a list of status entries.
 * getItems returns a read-only view, so entries can only be added through addItem.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class Row extends Ly {

    public Row(TreeRoot root, UnixPath path) {
        super(root, path);
    }

    public FileStatus4 getKind() {
        return kind;
    }

    public void setKind(FileStatus4 kind) {
        this.kind = kind;
    }

    public void setOwner(UnixPath owner) {
        this.owner = owner;
    }

    public List getItems() {
        return Collections.unmodifiableList(items);
    }

    public void addItem(StatusEntry file) {
        items.add(file);
    }

    private final List items = new ArrayList();

    private FileStatus4 kind;
    private UnixPath owner;
}
