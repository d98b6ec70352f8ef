/*
 * Last-in-first-out stack of NamedKeyEntry objects held in a list whose index 0 is the top, so
 * push inserts at the front and peek and pop read from it.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

class ItemStack {
    private final List items;

    public ItemStack() {
        items = new ArrayList();
    }

    public void push(NamedKeyEntry entry) {
        items.add(0, entry);
    }

    public NamedKeyEntry peek() {
        if (items.isEmpty()) {
            return null;
        }
        return (NamedKeyEntry) items.get(0);
    }

    /**
     * Unlike peek, pop on an empty stack does not return null; the list's remove(0) throws
     * IndexOutOfBoundsException.
     */
    public NamedKeyEntry pop() {
        return (NamedKeyEntry) items.remove(0);
    }
}
