/*
 * A callback that scrolls a table to its top. It reuses the visible rectangle captured at
 * construction, setting y to 0 and height to 1 while keeping x and width.
 */
package norterex;

import java.awt.Rectangle;

public final class ScrollToTop implements Callback3 {

	private final AutoscrollTable view;
	private final Rectangle visibleRect;

	public ScrollToTop(AutoscrollTable view) {
		Checks.notNull(view);
		this.view = view;
		visibleRect = view.getVisibleRect();
	}

	public void call() {
		visibleRect.y = 0;
		visibleRect.height = 1;
		view.scrollRectToVisible(visibleRect);
	}

}
