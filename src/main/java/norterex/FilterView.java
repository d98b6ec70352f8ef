package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Puts the columns stored as default in the table panel back into the two lists: the stored
 * visible columns, in their stored order, go to the right list and all others to the left.
 */
final class FilterView extends CommandAction {
  private final SelectionModel owner;
  private final SelectionController left;
  private final SelectionController right;
  private final TablePanel defaults;

  FilterView(SelectionModel owner, SelectionController left, SelectionController right, TablePanel defaults) {
    this.owner = Checks.notNull(owner);
    this.left = Checks.notNull(left);
    this.right = Checks.notNull(right);
    this.defaults = Checks.notNull(defaults);
    setName(MergeLabels.getResetToDefaultsLabel());
  }

  /**
   * Nothing to restore while no default is stored.
   */
  @Override
  public boolean canRun() {
    return !defaults.getVisibleColumns().isEmpty();
  }

  @Override
  public void perform() {
    List selected = new ArrayList();
    for (Iterator names = defaults.getVisibleColumns().iterator(); names.hasNext(); ) {
      Object name = names.next();
      for (Iterator items = owner.getItems().iterator(); items.hasNext(); ) {
        Object item = items.next();
        if (name.equals(owner.describe(item))) {
          selected.add(item);
          break;
        }
      }
    }
    List unselected = new ArrayList(owner.getItems());
    unselected.removeAll(selected);

    CollectionUtils.replaceContents(right.getSelection(), selected);
    CollectionUtils.replaceContents(left.getSelection(), unselected);
  }
}
