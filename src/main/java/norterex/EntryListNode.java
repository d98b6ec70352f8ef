package norterex;

import java.util.List;

public class EntryListNode extends IndexedItem {

    private List entries;

    public EntryListNode(ItemParent parent, String s, ItemOptions options) {
        super(parent, s, options);
    }

    /**
     * False both when no list was set and when it is empty. getEntries may still return null.
     */
    public final boolean hasEntries() {
        return entries != null && entries.size() > 0;
    }

    public final List getEntries() {
        return entries;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public final void setEntries(List list) {
        entries = list;
    }

}
