/*
 * Collects ints as boxed Integer values in a growable list. toArray copies them into a new
 * primitive array in insertion order, and toString shows the list form.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class IntList {
    private final List values = new ArrayList();

    public void add(int value) {
        values.add(new Integer(value));
    }

    public int[] toArray() {
        // The array is sized to the current count, so an empty list yields a zero-length array.
        int[] array = new int[values.size()];
        int index = 0;
        Iterator iterator = values.iterator();

        while(iterator.hasNext()) {
            array[index] = (Integer)iterator.next();
            ++index;
        }

        return array;
    }

    public String toString() {
        return values.toString();
    }
}
