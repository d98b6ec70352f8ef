/*
 * Selection filter for the commit panel that accepts available items and decides MISSING and
 * UNTRACKED files from flags. Those flags are read once from the owner's commit target.
 */
package norterex;

class ConditionalFilter implements SelectionMode
{
	private final boolean allowStaged;
	private final boolean allowUnstaged;
	final CommitPanel2 owner;

	ConditionalFilter(CommitPanel2 owner)
	{
		this.owner = owner;
		// Captured at construction, so later changes to commitTarget are not seen by this filter.
		this.allowStaged = owner.commitTarget.isMissing();
		this.allowUnstaged = owner.commitTarget.isUntracked();
	}
	public boolean accepts(ActionItem core)
	{
		// Available items pass regardless of status; all other items must be ProjectNodeSettings
		// or the cast fails.
		if (core.isAvailable())
			return true;

		// Non-directory items are assumed to be ProjectNodeSettings.
		FileStatus2 status = ((ProjectNodeSettings)core).getController();
		if (status == FileStatus2.MISSING)
			return allowStaged;
		if (status == FileStatus2.UNTRACKED)
			return allowUnstaged;
		// Any status other than MISSING or UNTRACKED is accepted.
		return true;
	}
}
