/*
 * Unless JavaVersion.isJava16OrLater reports false, installs move-style row dragging and a
 * ListMover drop target on the view's table.
 */
package norterex;

import java.awt.dnd.DnDConstants;

public final class ViewInstaller {
	public static void install(SelectionController tv) {
		Checks.notNull(tv);
		
		if (!JavaVersion.isJava16OrLater())
			return;
		
		AutoscrollTable table = tv.getView();
		
		TableRowDragHandler.install(table, DnDConstants.ACTION_MOVE,
				new NoOpFilter());
		
		TableRowDropTarget.install(table, new ListMover(tv));
	}
}
