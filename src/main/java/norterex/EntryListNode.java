package norterex;

import java.util.List;

public class EntryListNode extends IndexedItem {

    private List entries;

    public EntryListNode(Index parent, String s, Prioritized options) {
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

    /**
     * The item is its own value, as it is listed under its text.
     */
    public Object getValue() {
        return this;
    }

}
