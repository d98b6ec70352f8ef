/*
 * Wraps a collection's iterator and turns progress within the current item into overall progress
 * on the wrapped request, also forwarding messages to it; removal is not supported.
 */
package norterex;

import java.util.Collection;
import java.util.Iterator;

public final class ProgressIterator2 implements Iterator, Request
{

    private final Iterator delegate;
    private final Request progress;
    private final int total;
    private int index = -1;

    public ProgressIterator2(Collection collection, Request progress)
    {
        Checks.notNull(collection);
        Checks.notNull(progress);
        delegate = collection.iterator();
        total = collection.size();
        this.progress = progress;
    }

    public boolean hasNext()
    {
        return delegate.hasNext();
    }

    public Object next()
    {
        index++;
        setProgress(0.0);
        return delegate.next();
    }

    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    public void accept(String message)
    {
        progress.accept(message);
    }

    public void setProgress(double fraction)
    {
        Checks.checkRange(0.0, fraction, 1.0);
        // Overall progress is (index + fraction) / total. With 4 items, setProgress(0.5) during
        // the second item reports 1.5 / 4 = 0.375, and each next() first reports the start of its
        // item.
        progress.setProgress((index + fraction) / (double)total);
    }

}
