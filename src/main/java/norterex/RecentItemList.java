/*
 * Most-recent-first list of strings that can be written to and read from settings under a key.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class RecentItemList
{
    private final List items = new ArrayList();

    public List getItems()
    {
        // Nulls are dropped from a read-only copy, while the stored list keeps them.
        List list = new ArrayList(items);
        for(Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            String s = (String)iterator.next();
            if(s == null)
                iterator.remove();
        }

        return Collections.unmodifiableList(list);
    }

    public void addItem(String s, int i)
    {
        // Removing first moves a repeated item to the front instead of storing it twice.
        items.remove(s);
        trimItems(i);
        items.add(0, s);
    }

    /**
     * Keeps the first i entries and removes the rest: with i = 3 and five items, three remain, and
     * addItem then makes four.
     */
    private void trimItems(int i)
    {
        Iterator iterator = items.iterator();
        while(iterator.hasNext())
        {
            iterator.next();
            i--;
            if(i < 0)
                iterator.remove();
        }
    }

    public void writeToStore(String s, SettingsStore settingsstore)
        throws ToolException
    {
        settingsstore.setList(s, items);
    }

    public void writeToSink(String key, SettingsReader settingsreader)
        throws ToolException
    {
        settingsreader.getCollection(key, items);
    }
}
