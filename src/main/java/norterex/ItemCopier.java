package norterex;

import java.util.ArrayList;
import java.util.List;

public class ItemCopier {
    /**
     * Makes a shallow copy of each element. Every element must be an Item3, or a
     * ClassCastException is thrown.
     */
    public static List copyItems(List items) {
        List copiedItems = new ArrayList();
        for (Object item : items) {
            Item3 oldItem = (Item3) item;
            copiedItems.add(copyItem(oldItem));
        }
        return copiedItems;
    }

    public static Item3 copyItem(Item3 oldItem) {
        return new Item3(oldItem.getFirstStart(), oldItem.getFirstEnd(), oldItem.getSecondStart(), oldItem.getSecondEnd());
    }
}
