package norterex;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator that computes its next element lazily.
 */
public abstract class LookaheadIterator implements Iterator {

    /**
     * Boolean representation of is the next element ready or not
     */
    private Boolean hasValue;

    /**
     * The next element, valid only when hasValue is true
     */
    private Object nextValue;

    /**
     * The method to calculate the next element. When the element is ready, the setNext() method should be called
     */
    protected abstract void computeNext();

    protected LookaheadIterator() {
    }

    /**
     * Returns the actual value of hasValue attribute. If it is not initialized, calculates one
     * @return true, when the next element is present, false in the other event
     */
    public boolean hasNext() {
        // A null flag means nothing has been computed yet, so the first hasNext triggers
        // computeNext.
        if(hasValue == null) {
            advance();
        }
        return isReady();
    }

    /**
     * Returns the actual next element or throws NoSuchElementException
     * @return the actual next element or throw when the element is not present
     * @throws NoSuchElementException when there is no next element
     */
    public Object next() {
        if(!hasNext()) {
            throw new NoSuchElementException();
        }

        // keep current value before iterates to next
        Object result = nextValue;
        // Computes the following element right away, so the subclass runs one element ahead of the
        // caller.
        advance();
        return result;
    }

    /**
     * Cannot be used
     * @throws UnsupportedOperationException on every call
     */
    public void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * Sets the internal field representing next element, that field is usable only if hasValue is true
     * @param value The new value of nextValue internal field
     */
    protected final void setNext(Object value) {
        nextValue = value;
        hasValue = Boolean.TRUE;
    }

    /**
     * Checks if the next element is ready to return
     * @return true when this iterator has a next element
     */
    protected final boolean isReady() {
        return (hasValue == Boolean.TRUE);
    }

    private void advance() {
        // Cleared first so that a computeNext which never calls setNext marks the end.
        hasValue = Boolean.FALSE; // it means, the "next" is invalid in this step
        computeNext(); // compute the next value
    }
}
