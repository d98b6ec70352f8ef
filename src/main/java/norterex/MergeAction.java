/*
 * Runs a dialog-driven task over the selected commits. The commits are resolved to a list, and a
 * MergeDialog lets the user pick a remote, branches and two options; a Task3 is then handed to the
 * work queue with a new Callback. Enablement needs at least one selected commit, while
 * isSelectedFor looks at the selected branches instead.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class MergeAction extends Action2 {
	private final Settings context;

	public MergeAction(ActionContext3 actioncontext, Settings settings) {
		super(actioncontext);
		context = settings;
		actioncontext.addAndFire(this);
	}

	protected boolean isApplicable(ActionContext3 actioncontext) {
		return actioncontext.getSelectedCommits().size() > 0;
	}

	protected void execute(ActionContext3 actioncontext) {
		Set set = actioncontext.getSelectedCommits();
		ParentWindow contentcontext = actioncontext.getCallbacks();
		List list = FetchCommand.resolveOrigin(set, BranchSet.getPushTitle(), contentcontext);
		if (list == null) {
			return;
		}
		// Only when exactly one entry is selected is its ref store passed on; with two or more,
		// branch is null and resolve receives null as well.
		Branch branch = set.size() != 1 ? null : ((Entry) set.iterator().next()).getRefStore();
		MergeDialog mergedialog = new MergeDialog(list, branch, actioncontext.getWorkQueue(),
				context.resolve(branch != null ? branch.getRepository2() : null), context.getSettings(),
				contentcontext);
		mergedialog.setWindowBounds(context.getHeader());
		if (!Dialogs.isConfirmed(mergedialog, contentcontext)) {
			return;
		}
		Remote remote = mergedialog.getSelectedRemote();
		if (remote == null) {
			return;
		}
		List list1 = mergedialog.getSelectedBranches();
		List list2 = new ArrayList();
		if (list1 != null) {
			// The add sits in the loop's update part, so it runs after the body assigns gitref:
			// each selected ref becomes one option with its full name as both values, in list
			// order.
			GitRef gitref;
			for (Iterator i = list1.iterator(); i.hasNext(); list2.add(Option.create(gitref.getFullName(),
					gitref.getFullName(), false))) {
				gitref = (GitRef) i.next();
			}

		} else {
			// A null branch list becomes a single empty option, while an empty but non-null list
			// gives no options at all.
			list2.add(Option.empty());
		}
		boolean flag = mergedialog.isConfigureTracking();
		boolean flag1 = mergedialog.isForcePush();
		actioncontext.getWorkQueue().handle(new Task3(set, remote, list2, flag, flag1), new Callback());
	}

	protected boolean hasBranches(ActionContext3 actioncontext) {
		return actioncontext.getSelectedBranches().size() > 0;
	}

	@Override
	protected boolean isSelectedFor(Target actionevent2) {
		return hasBranches((ActionContext3) actionevent2);
	}

	@Override
	protected void perform(Target actionevent2) {
		execute((ActionContext3) actionevent2);
	}

	@Override
	protected boolean isApplicable(Target actionevent2) {
		return isApplicable((ActionContext3) actionevent2);
	}
}
