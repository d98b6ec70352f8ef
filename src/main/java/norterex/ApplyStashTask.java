/*
 * Runs the apply-stash flow while the owner's view is marked busy. With no stashes it only shows a
 * message; otherwise the user picks a stash and options, and a StashApplyOperation is queued for
 * the owner's repository.
 */
package norterex;

import java.util.Collections;
import java.util.List;

class ApplyStashTask implements Runnable {

	final List stashes;
	final HistoryUpdateTask owner;

	ApplyStashTask(HistoryUpdateTask outer, List doneTasks) {
		this.owner = outer;
		this.stashes = doneTasks;
	}

	public void run() {
		owner.view.setBusy(true);

		try {
			if (stashes.isEmpty()) {
				Dialogs.showDialog2(StashTexts.getApplyStashName(), StashTexts.getNoStashToApplyMessage(), StashTexts.getSaveFirstToApplyMessage(), owner.parentWindow);
				return;
			}

			ApplyStashDialog dialog = new ApplyStashDialog(stashes, owner.owner.owner);

			if (!Dialogs.isConfirmed(dialog, owner.parentWindow)) {
				return;
			}

			ObjectIdKey stash = dialog.getSelectedStash();
			boolean restoreIndex = dialog.isRestoreIndex();
			boolean dropStash = dialog.isDropAfterApply();

			// The queued operation receives the dialog's choices. The busy flag is cleared in
			// finally, which also covers both early returns.
			owner.view.getWorkQueue().handle(new StashApplyOperation(Collections.singleton(owner.repository), stash, restoreIndex, dropStash), new TextAppender("Apply Stash"));
		} finally {
			owner.view.setBusy(false);
		}
	}
}
