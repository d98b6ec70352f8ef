/*
 * Wraps a non-null collection and request so that each iterator() call returns a new
 * ProgressIterator2 over the items with that request.
 */
package norterex;

import java.util.Collection;
import java.util.Iterator;

public final class ObjectIterable implements Iterable {
    private final Collection items; // [ Object ]
    private final Request filter;

    public ObjectIterable(Collection items, Request filter) {
        this.items = Checks.notNull(items);
        this.filter = Checks.notNull(filter);
    }

    public Iterator iterator() {
        return new ProgressIterator2(this.items, this.filter);
    }
}
