package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack management class. The stack contents are {@link ChildElementTracker} objects, and it has
 * additional methods to quickly get or modify information about the top of the stack.
 */
class ObjectStack {
    /**
     * Index 0 is the top of the stack, so push and pop both work at the front of the list.
     */
    private final List m_elementTrackers = new ArrayList();

    public ObjectStack() {
    }

    /**
     * Push a tracker object onto the stack.
     */
    public void push( ChildElementTracker tracker ) {
        // Inserting at the front shifts every element, so pushing costs time in proportion to the
        // stack depth.
        m_elementTrackers.add( 0, tracker );
    }

    /**
     * Peek at the ChildElementTracker at the top of the stack. Returns null if the stack is empty.
     */
    public ChildElementTracker peek() {
        if( m_elementTrackers.isEmpty() ) {
            return null;
        }
        return (ChildElementTracker)m_elementTrackers.get( 0 );
    }

    /**
     * Pop the object from the top of the stack and return it.
     */
    public ChildElementTracker pop() {
        // Unlike peek, popping an empty stack does not return null; the list throws
        // IndexOutOfBoundsException.
        return (ChildElementTracker)m_elementTrackers.remove( 0 );
    }
}
