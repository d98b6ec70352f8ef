/*
 * Adds drag-and-drop reordering to a table. A drop is accepted only when the ListTransfer handler
 * says the selection can move, and performing the drop asks the handler to move it.
 */
package norterex;

import java.awt.Point;
import java.util.List;

/**
 * Operation which changes the order of items in a list.
 */
public final class ListReorderOperation extends AbstractDropTarget {
	/**
	 * On runtimes older than Java 16 the table gets no reordering.
	 */
	public static void installIfEnabled(AutoscrollTable table, ListTransfer handler) {
		if (JavaVersion.isJava16OrLater()) {
			new ListReorderOperation(table, handler);
		}
	}

	private final ListTransfer handler;

	public ListReorderOperation(AutoscrollTable list, ListTransfer h) {
		super(list);
		handler = Checks.notNull(h);
	}

	@Override
	protected ComponentBounds findDropTarget(List _selection, Point _location, AutoscrollTable in) {
		// Returning null rejects the drop; otherwise the whole table's bounds are the target, so
		// the drop point plays no part.
		if (!handler.canMove(_selection)) {
			return null;
		}

		return ComponentBounds.fromComponent(in);
	}

	protected void apply(ComponentBounds target, List selection) {
		handler.move(selection);
	}

	@Override
	protected void performDrop(CompositeHandler t, List items) {
		apply((ComponentBounds) t, items);
	}
}
