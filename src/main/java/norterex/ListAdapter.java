/*
 * Shared stateless adapter that serves a NamedNode's items as a fresh mutable list and its
 * children as returned, for both ChildProvider and CommitFilter; the Object overloads cast and
 * delegate.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

public final class ListAdapter implements ChildProvider, CommitFilter {
    public static final ListAdapter INSTANCE=new ListAdapter();

    private ListAdapter() {
    }

    public List copyChildren(NamedNode object) {
        return new ArrayList(object.getItems());
    }

    public List getRoots(NamedNode object) {
        return object.getChildren();
    }

    public List filter(Object object)
    {
        return copyChildren((NamedNode) object);
    }

    public List getChildren(Object object)
    {
        return getRoots((NamedNode) object);
    }
}
