package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * List of files.
 */
public final class FileItemList  {


    //---------------------------------------------------
    // Members
    //---------------------------------------------------

    /**
     * The items of the list.
     */
    private final List items;

    /**
     * Allocator shared by all items, which keeps their text in the pool.
     */
    private final CharChunkAllocator tracker;

    /**
     * Listener to be notified of added items.
     */
    private final ReferenceTracker listener;


    //---------------------------------------------------
    // Constructor
    //---------------------------------------------------

    /**
     * Creates a new instance.
     *
     * @param pool the pool that keeps the text of the items
     * @param listener listener to be notified of added items
     */
    public FileItemList(Pool pool, ReferenceTracker listener) {
        super();

        this.items = new ArrayList();
        this.listener = listener;
        this.tracker = new CharChunkAllocator(pool);
    }


    //---------------------------------------------------
    // Getter and setter
    //---------------------------------------------------

    /**
     * Returns a copy of the items of the list.
     *
     * @return the items of the list
     */
    public List getItems() {
        // A copy is returned, so callers cannot change the list.
        return new ArrayList(this.items);
    }


    //---------------------------------------------------
    // Implementation
    //---------------------------------------------------

    /**
     * Adds an item for the given path and notifies the listener.
     *
     * @param path the path of the new item
     */
    public void addItem(String path) {
        // All items share the one tracker created for this list.
        TextLine2 item = new TextLine2(path, this.tracker);
        this.items.add(item);
        // The listener is notified only after the item has been added.
        this.listener.acquire(item);
    }
}
