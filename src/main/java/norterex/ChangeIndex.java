/*
 * Records which statuses apply to an entry, kept as an index set of ChangeStatus values and a
 * worktree set of FileStatus2 values, and answers membership queries against them. Entries are
 * added one at a time; null is ignored and the sets drop duplicates. Each query walks the given
 * candidate set and tests it for any, all or none membership.
 */
package norterex;

import java.util.HashSet;
import java.util.Set;

public final class ChangeIndex
{
	private final Set indexEntries = new HashSet();
	private final Set worktreeEntries = new HashSet();

	@Override
	public String toString()
	{
		StringBuilder res = new StringBuilder();
		res.append("index(");
		appendAll(indexEntries, res);
		res.append("), wt(");
		appendAll(worktreeEntries, res);
		res.append(")");
		return res.toString();
	}

	public void addIndexEntry(ChangeStatus entry)
	{
		if (entry == null)
			return;
		indexEntries.add(entry);
	}

	public void addWorktreeEntry(FileStatus2 entry)
	{
		if (entry == null)
			return;
		worktreeEntries.add(entry);
	}

	public boolean containsAnyIndex(Set terms)
	{
		// Returns true on the first candidate found; an empty candidate set gives false.
		for (ChangeStatus term : (Set<ChangeStatus>)terms)
			if (indexEntries.contains(term))
				return true;
		return false;
	}

	public boolean containsAnyWorktree(Set statuses)
	{
		for (FileStatus2 status : (Set<FileStatus2>)statuses)
			if (worktreeEntries.contains(status))
				return true;
		return false;
	}

	public boolean containsAllWorktree(Set statuses)
	{
		// An empty candidate set gives true here, as it does for containsNoneWorktree.
		for (FileStatus2 status : (Set<FileStatus2>)statuses)
			if (!worktreeEntries.contains(status))
				return false;
		return true;
	}

	public boolean containsNoneWorktree(Set statuses)
	{
		for (FileStatus2 status : (Set<FileStatus2>)statuses)
			if (worktreeEntries.contains(status))
				return false;
		return true;
	}

	private void appendAll(Set entries, StringBuilder sb)
	{
		int count = 0;
		for (Object entry : entries)
		{
			// The separator goes before every entry but the first, so three entries print as "a,
			// b, c", in HashSet iteration order.
			if (count++ > 0)
				sb.append(", ");
			sb.append(entry);
		}
	}
}
