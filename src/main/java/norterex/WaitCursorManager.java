/*
 * Applies one cursor to a fixed set of components based on requests made through handles. Each
 * handle can set or clear its own cursor. The cursor applied belongs to the most recently created
 * handle that has one set, or is the default cursor if none does. Components must be added once,
 * before any cursor update.
 */
package norterex;

import java.awt.Component;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaitCursorManager {
	public void addComponents(Component... components) {
		// Components can be added only once, and at least one is required.
		Checks.check(this.components.isEmpty());
		Checks.check(components.length > 0);

		this.components.addAll(Arrays.asList(components));
	}

	public CursorControl createHandle() {
		CursorDelegate handle = new CursorDelegate(this);
		handles.add(handle);
		return handle;
	}

	void updateCursor(CursorDelegate handle, Cursor cursor) {
		Checks.check(components.size() > 0);

		if (cursor != null)
			cursors.put(handle, cursor);
		else
			cursors.remove(handle);

		Cursor cursor2 = null;

		// Later handles override earlier ones, so a handle created after another wins while both
		// have a cursor set.
		for (CursorDelegate wch : (List<CursorDelegate>) handles) {
			Cursor eventCursor = (Cursor) cursors.get(wch);
			if (eventCursor != null)
				cursor2 = eventCursor;
		}

		if (cursor2 == null)
			cursor2 = Cursor.getDefaultCursor();

		for (Component comp : (List<Component>) components) {
			comp.setCursor(cursor2);
		}
	}

	private final List components = new ArrayList();
	private final List handles = new ArrayList();
	private final Map cursors = new HashMap();
}
