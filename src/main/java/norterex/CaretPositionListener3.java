/*
 * Passes the view's caret point to the RangeListener as y first, then x, on each caret update, and
 * reports nothing when the view returns no point.
 */
package norterex;

import java.awt.Point;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class CaretPositionListener3 implements CaretListener
{
	final Context3 view;
	final RangeListener listener;
	final EditorPanel owner;

	CaretPositionListener3(EditorPanel owner, Context3 view, RangeListener listener)
	{
		this.owner = owner;
		this.view = view;
		this.listener = listener;
	}

	public void caretUpdate(final CaretEvent e)
	{
		Point position = this.view.getCaretPoint();
		if(position == null)
			return;

		this.listener.rangeChanged(position.y, position.x);
	}
}
