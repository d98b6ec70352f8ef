/*
 * Moves a batch of items out of the right model's selection list and hands them to the owner's
 * addItems.
 */
package norterex;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

class RemoveItemsAction extends AbstractCollectingTask {
  @NotNull
  final TwoTablePanel owner;

  RemoveItemsAction(@NotNull TwoTablePanel owner, @NotNull String name, @NotNull TableSelectionTracker callback) {
    super(name, callback);

    this.owner = owner;
  }

  @Override
  protected void accept(@NotNull Collection files) {
    owner.rightModel.getSelection().removeAll(files);

    owner.addItems(files);
  }
}
