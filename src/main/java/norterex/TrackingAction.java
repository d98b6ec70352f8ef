package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * An action on the items selected in a table, which it follows through a
 * {@link TableSelectionTracker}: it is enabled while something is selected and the subclass finds
 * a move needed, and it moves the selected items earlier in their list.
 */
public abstract class TrackingAction extends ContextAction {

  protected TrackingAction(TableSelectionTracker tracker) {
    super(tracker);
  }

  /**
   * Whether the selected items, in row order, are not yet where the move would take them.
   */
  protected abstract boolean needsReorder(List selectedObjects);

  /**
   * Moves the selected items, in row order.
   */
  protected abstract void moveEarlier(List selectedObjects);

  @Override
  protected boolean isApplicable(Target item) {
    final List selected = selectedItems(item);
    return !selected.isEmpty() && needsReorder(selected);
  }

  @Override
  protected void perform(Target item) {
    final List selected = selectedItems(item);
    moveEarlier(selected);
    // Removing and adding items may clear the selection, so the moved items are selected again.
    final AutoscrollTable table = ((TableSelectionTracker) item).getTable();
    TableSelections.selectItems(table, selected);
  }

  private static List selectedItems(Target item) {
    return new ArrayList(((TableSelectionTracker) item).getSelectedItems());
  }
}
