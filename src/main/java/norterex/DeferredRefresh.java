/*
 * Runnable that adds the task's item to its model only if absent, then clears the view's
 * selection.
 */
package norterex;

import java.util.Collections;

class DeferredRefresh implements Runnable
{
	final RefreshTask task;

	DeferredRefresh(RefreshTask task)
	{
		this.task = task;
	}

	public void run()
	{
		if (!task.model.getItems().contains(task.item))
			task.model.addItem(task.item);
		task.view.getSelection().setSelectedItems(Collections.emptySet());
	}
}
