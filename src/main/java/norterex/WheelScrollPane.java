package norterex;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/**
 * Scroll pane that hides its vertical scroll bar while a mouse wheel event with only Shift held
 * is processed, so that such wheel events scroll horizontally.
 */
public class WheelScrollPane extends JScrollPane {

	public WheelScrollPane() {
		this(null);
	}

	public WheelScrollPane(final Component view) {
		super(view, VERTICAL_SCROLLBAR_AS_NEEDED, HORIZONTAL_SCROLLBAR_AS_NEEDED);
	}

	private boolean wheelScrolling;

	@Override
	public JScrollBar getVerticalScrollBar() {
		// While the vertical bar reads as null the default wheel handling falls back to the
		// horizontal bar.
		return wheelScrolling ? null : super.getVerticalScrollBar();
	}

	@Override
	protected void processMouseWheelEvent(MouseWheelEvent e) {
		// Only Shift alone qualifies; Shift with Ctrl, Alt or Meta scrolls normally.
		if ((e.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.ALT_MASK | InputEvent.CTRL_MASK | InputEvent.META_MASK))
				== InputEvent.SHIFT_MASK)
		{
			wheelScrolling = true;
			try {
				super.processMouseWheelEvent(e);
			} finally {
				// Reset in finally so an exception cannot leave the vertical bar hidden.
				wheelScrolling = false;
			}
		} else {
			super.processMouseWheelEvent(e);
		}
	}
}
