/*
 * Runs the drop-stash flow. With no stashes it shows a dialog suggesting a save first. Otherwise
 * it lets the user pick stashes and queues a drop operation for them on the reporter's repository.
 */
package norterex;

import java.util.Collections;
import java.util.List;

class StashDropTask implements Runnable {
  StashDropTask(ListLoadTask owner, List stashes) {
    this.owner = owner;
    this.stashes = stashes;
  }

  @Override
  public void run() {
    // The request context stays suspended for the whole flow and is resumed in finally, including
    // on both early returns.
    owner.requestContext.suspend();
    try {
      if (stashes.isEmpty()) {
        Dialogs.showDialog2(StashTexts.getDropStashName(),
            StashTexts.getNoStashToDropMessage(),
            StashTexts.getSaveFirstToDropMessage(), owner.sink);
        return;
      }
      final SelectionDialog dialog =
          new SelectionDialog(stashes, owner.requestContext.getRepositoryModel(), owner.sink);
      // If the dialog is not confirmed, the run ends without queuing anything.
      if (!Dialogs.isConfirmed(dialog, owner.sink)) return;
      final List selectedStashes = dialog.getSelectedItems();
      final StashDropOperation dropOp =
        new StashDropOperation(Collections.singleton(owner.reporter.getRepository()), selectedStashes);
      final TextAppender output = new TextAppender("Drop Stash");
      owner.requestContext.getWorkQueue().handle(dropOp, output);
    } finally {
      owner.requestContext.resume();
    }
  }

  final List stashes;
  final ListLoadTask owner;
}
