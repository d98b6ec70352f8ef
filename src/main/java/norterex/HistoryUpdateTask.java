package norterex;

import java.util.List;

/**
 * Loads the stashes of the selected repository and then, on the EDT, lets the user choose one to
 * apply (ApplyStashTask).
 */
final class HistoryUpdateTask extends AsyncListTask {
	final HistoryUpdateHandler owner;
	final Entry repository;
	final ActionContext3 view;
	final ParentWindow parentWindow;

	HistoryUpdateTask(HistoryUpdateHandler owner, Entry repository, ActionContext3 view,
			ParentWindow parentWindow, Branch source) {
		super(source);
		this.owner = owner;
		this.repository = repository;
		this.view = view;
		this.parentWindow = parentWindow;
	}

	@Override
	protected void processEntries(List stashes) {
		new ApplyStashTask(this, stashes).run();
	}
}
