/*
 * Moves a batch of items from the left model's selection list into the right model's list, then
 * scrolls the right view to them and selects them there; the batch arrives through the accept
 * override.
 */
package norterex;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

class AddItemsAction extends AbstractCollectingTask {
  @NotNull
  final TwoTablePanel owner;
  final boolean insertAtSelection;

  AddItemsAction(@NotNull TwoTablePanel owner, @NotNull String name, @NotNull TableSelectionTracker callback,
                 boolean insertAtSelection) {
    super(name, callback);

    this.owner = owner;
    this.insertAtSelection = insertAtSelection;
  }

  @Override
  protected void accept(@NotNull Collection files) {
    // Items leave the left list before they are added on the right, so each moved object ends up
    // in the right list instead of the left one.
    owner.leftModel.getSelection().removeAll(files);

    final ObservableList changes = owner.rightModel.getSelection();

    // With insertAtSelection the files go at the position given by owner.leftTable.getSelectedRow();
    // otherwise they are appended.
    final int anchorIndex = insertAtSelection ? owner.leftTable.getSelectedRow() : -1;

    if (anchorIndex >= 0) {
      changes.addAll(anchorIndex, files);
    }
    else {
      changes.addAll(files);
    }

    // Scrolling comes before selecting, and selectItems clears the view's earlier selection, so
    // only the moved items end up selected.
    TableSelections.scrollToItems(owner.rightModel.getView(), files);

    TableSelections.selectItems(owner.rightModel.getView(), files);
  }
}
