/*
 * Sets up two list views for moving rows by drag and drop. Both views get a move drag handler that
 * shares one filter, the first view gets a reorder operation, and the second view gets a drop
 * target. Before Java 5 nothing is installed. copyList returns a new ArrayList with the same
 * elements in the same order.
 */
package norterex;

import java.awt.dnd.DnDConstants;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ScrollSync
{
	public static void link(SelectionController list1, SelectionController list2) {
		Checks.notNull(list1);
		Checks.notNull(list2);

		if (! JavaVersion.isJava15OrLater())
			return;

		NoOpFilter filter = new NoOpFilter();
		TableRowDragHandler.install(list1.getView(), DnDConstants.ACTION_MOVE, filter);
		ListReorderOperation.installIfEnabled(list1.getView(), new ListMover2(list1, list2));

		TableRowDragHandler.install(list2.getView(), DnDConstants.ACTION_MOVE, filter);
		TableRowDropTarget.install(list2.getView(), new PairedListModel(list2, list1));
	}

	static List copyList(List list) {
		List copy = new ArrayList(list.size());
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object item = it.next();
			copy.add(item);
		}

		return copy;
	}
}
