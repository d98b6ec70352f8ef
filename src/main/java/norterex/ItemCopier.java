package norterex;

import java.util.ArrayList;
import java.util.List;

public class ItemCopier {
    /**
     * Makes a shallow copy of each element. Every element must be a Region2, or a
     * ClassCastException is thrown.
     */
    public static List copyItems(List items) {
        List copiedItems = new ArrayList();
        for (Object item : items) {
            Region2 oldItem = (Region2) item;
            copiedItems.add(copyItem(oldItem));
        }
        return copiedItems;
    }

    public static Region2 copyItem(Region2 oldItem) {
        return new Region2(oldItem.getFirstStart(), oldItem.getFirstEnd(), oldItem.getSecondStart(), oldItem.getSecondEnd());
    }
}
