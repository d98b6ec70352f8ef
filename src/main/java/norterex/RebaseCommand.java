/*
 * Runs git rebase through runCommandChecked. One method starts a rebase of a branch onto a target,
 * and three follow-ups pass --continue, --skip or --abort.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

public class RebaseCommand extends FileBatchCommand implements GitOperations {
	public RebaseCommand(RepositoryContext3 repository) {
		super(repository);
	}

	public void mergeBranches(RepositoryUrl branch, ObjectIdKey upstream,
			RepositoryUrl onto, MessageSink messages) throws ProgramException {
		// Only the upstream may be null.
		Checks.notNull(branch);
		Checks.notNull(onto);

		List list = new ArrayList();

		// Without an upstream the arguments are "onto branch". With one they are "--onto onto
		// upstream branch", so only the commits after the upstream are replayed.
		if (upstream == null) {
			list.add(onto.getName());
		} else {
			list.add("--onto");
			list.add(onto.getName());
			list.add(upstream.getName());
		}

		list.add(branch.getName());
		runCommandChecked("rebase", list, messages, false, new RangeMatcher[0]);
	}

	public void commit(MessageSink messages) throws ProgramException {
		List list = new ArrayList();
		// This method continues the rebase in progress, despite being named commit.
		list.add("--continue");
		runCommandChecked("rebase", list, messages, false);
	}

	public void checkout(MessageSink messages) throws ProgramException {
		List list = new ArrayList();
		// This method skips the current patch.
		list.add("--skip");
		runCommandChecked("rebase", list, messages, false);
	}

	public void reset(MessageSink messages) throws ProgramException {
		List list = new ArrayList();
		// This method aborts the rebase.
		list.add("--abort");
		runCommandChecked("rebase", list, messages, false);
	}

}
