/*
 * Task that calls reloadData on each panel in the given list, in list order, when run.
 */
package norterex;

import java.util.Iterator;
import java.util.List;

class TaskListRunner implements Runnable
{
    final List tasks;
    final ProgressBroadcaster owner;

    TaskListRunner(ProgressBroadcaster progressbroadcaster, List list)
    {
        owner = progressbroadcaster;
        tasks = list;
    }

    public void run()
    {
        ContentPanel2 contentpanel2;
        // The reload runs in the loop's update clause after each element is cast, so every element
        // must be a ContentPanel2.
        for (Iterator iterator = tasks.iterator(); iterator.hasNext(); contentpanel2.reloadData())
            contentpanel2 = (ContentPanel2)iterator.next();

    }
}
