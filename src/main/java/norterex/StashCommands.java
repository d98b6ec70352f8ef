/*
 * Builds git stash argument lists (save, apply or pop, and drop) and runs each through runCommand
 * as "stash" with the given sink. Stashes passed in as commit ids are converted to their ref names
 * by scanning the loaded stash list first. The public commands are synchronized on this object.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs the git stash commands.
 * 
 */
public class StashCommands extends FileBatchCommand implements RemoteRepositoryService {

	public StashCommands(RepositoryContext3 repository) {
		super(repository);
	}

	/**
	 * Not supported here, so the fallback runs it.
	 */
	public List listEntries() {
		features();
		return null;
	}

	public synchronized void updateLabel(boolean keepIndex, String message, MessageSink sink)
		throws ProgramException {
		List params = new ArrayList();
		params.add("save");
		if (keepIndex) {
			params.add("--keep-index");
		}
		if (message != null) {
			// For example, keepIndex set with message wip yields: save --keep-index -- "wip".
			params.add("--");
			params.add("\"" + message + "\"");
		}
		runCommand("stash", params, sink, false);
	}

	public synchronized void commitChange(ObjectIdKey stash, boolean index, boolean drop, MessageSink sink)
		throws ProgramException {
		List params = new ArrayList();
		// drop selects git's pop, which applies the stash and removes it. Without drop, apply
		// leaves the stash in the list.
		if (drop) {
			params.add("pop");
		} else {
			params.add("apply");
		}
		if (index) {
			params.add("--index");
		}
		// Resolving the ref throws ProgramException before any command runs if the id is not among
		// the stashes.
		String stashRef = findStashRef(stash, getRepository().getIndexStore());
		params.add(stashRef);
		runCommand("stash", params, sink, false);
	}

	public synchronized void removeItem(ObjectIdKey commit, MessageSink sink) throws ProgramException {
		List params = new ArrayList();
		params.add("drop");
		String stashRef = findStashRef(commit, getRepository().getIndexStore());
		params.add(stashRef);
		runCommand("stash", params, sink, false);
	}

	private static String findStashRef(ObjectIdKey stash, GitRepository repo)
		throws ProgramException {
		List entries = StashManager.loadStashes(repo);
		// The first entry whose group commit id equals the key wins, and its name is used as the
		// stash ref.
		for (Iterator iter = entries.iterator(); iter.hasNext();) {
			MenuEntry entry = (MenuEntry)iter.next();
			CommitInfo group = entry.getGroup();
			if (group.getCommitId().equals(stash)) {
				return entry.getName();
			}
		}
		throw new ProgramException("Couldn't not find stash '" + stash + "' in reflog.");
	}
}
