/*
 * Records a table's scroll state on construction and restores it when called, for example after
 * its rows change.
 */
package norterex;

import java.awt.Rectangle;
import java.util.Collection;

public final class ScrollToSelection
    implements Callback3 {

  private final AutoscrollTable view;

  private final Collection selectedRows;

  private final boolean atTop;

  public ScrollToSelection(AutoscrollTable view) {
    Checks.notNull(view);
    this.view = view;
    // Captured now, so the rows to scroll back to are the ones visible before any change.
    this.selectedRows = TableSelections.visibleItems(view);
    // Whether the view was scrolled to the very top when this object was created.
    this.atTop = view.getVisibleRect().getBounds().y == 0;
  }

  public void call() {
    if (this.atTop) {

      Rectangle bounds = this.view.getVisibleRect();
      // A one-pixel-high rectangle at y = 0 scrolls the view back to the top while keeping its
      // horizontal position.
      bounds.y = 0;
      bounds.height = 1;
      this.view.scrollRectToVisible(bounds);

    } else {

      TableSelections.scrollToItems(this.view, this.selectedRows);
    }
  }
}
