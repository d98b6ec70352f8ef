/*
 * Ordered list of sort keys, each a column index with a reverse flag, where the first key has the
 * highest priority. addKey moves a key to the front or inserts it there. compare applies the keys
 * in order until one tells two rows apart. updateHeader shows each column's direction with an
 * opacity that fades with the key's priority.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class SortKeyList
{

    public SortKeyList()
    {
        keys = new ArrayList();
    }

    public void setKeys(List list)
    {
        keys.clear();
        keys.addAll(list);
    }

    public List getKeys()
    {
        return Collections.unmodifiableList(keys);
    }

    public boolean isFirstAscending(int i)
    {
        // True only when the primary key is column i and its flag is false, which means ascending.
        if(keys.isEmpty())
            return false;
        IndexedFlag indexedflag = (IndexedFlag)keys.get(0);
        if(indexedflag.getIndex() != i)
            return false;
        else
            return !indexedflag.getFlag();
    }

    public void addKey(IndexedFlag indexedflag)
    {
        Checks.notNull(indexedflag);
        // Only the first existing key for the same column is removed before the new key is pushed
        // to the front.
        for(Iterator iterator = keys.iterator(); iterator.hasNext();)
            if(((IndexedFlag)iterator.next()).getIndex() == indexedflag.getIndex())
            {
                iterator.remove();
                break;
            }

        keys.add(0, indexedflag);
    }

    public void updateHeader(int i, SortOrderIcon sortordericon)
    {
        int j = 0;
        int k = keys.size();
        IndexedFlag indexedflag;
        for(Iterator iterator = keys.iterator(); iterator.hasNext(); j++)
        {
            indexedflag = (IndexedFlag)iterator.next();
            if(indexedflag.getIndex() == i)
            {
                sortordericon.setSortOrder(indexedflag.getFlag() ? SortOrderIcon.DESCENDING : SortOrderIcon.ASCENDING);
                // Alpha is (k - j) / k: with four keys, the key at position 0 draws at 1.0 and the
                // key at position 2 at 0.5.
                sortordericon.setAlpha(((double)k - (double)j) / (double)k);
                return;
            }
        }

        // Columns with no key show no sort arrow.
        sortordericon.setSortOrder(SortOrderIcon.NONE);
    }

    public int compare(int i, int j, RowTableModel rf)
    {
        for(Iterator iterator = keys.iterator(); iterator.hasNext();)
        {
            IndexedFlag indexedflag = (IndexedFlag)iterator.next();
            // The reverse flag is passed through, so the row model applies the direction.
            int k = rf.computeValue(i, j, indexedflag.getIndex(), indexedflag.getFlag());
            if(k != 0)
                return k;
        }

        // With no keys, or when every key ties, the two rows compare equal.
        return 0;
    }

    private final List keys;
}
