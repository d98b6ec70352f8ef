/*
 * Holds seven groups of repository settings, each created lazily: its getter builds a default
 * object on first use and returns that same object afterwards. The two visit methods write and
 * read all seven fields under fixed keys, so a group that was never fetched or read is passed to
 * the store as null.
 */
package norterex;

public final class RepoComponents implements PanelSettings
{
	private RepackSettings cleanup;
	private CompareSettings compare;
	private ConflictSolverSettings conflictSolver;
	private ApplyOptions stash;
	private EditorSettings open;
	private StatusOptions commit;
	private TableUiSettings log;

	public RepackSettings getCleanup()
	{
		if(cleanup == null)
		{
			cleanup = new RepackSettings();
		}
		return cleanup;
	}

	public StatusOptions getCommit()
	{
		if(commit == null)
		{
			commit = new StatusOptions();
		}
		return commit;
	}

	public CompareSettings getCompare()
	{
		if(compare == null)
		{
			compare = new CompareSettings();
		}
		return compare;
	}

	public ConflictSolverSettings getConflictSolver()
	{
		if(conflictSolver == null)
		{
			conflictSolver = new ConflictSolverSettings();
		}
		return conflictSolver;
	}

	/**
	 * Unlike the other groups, the default comes from EditorSettings.createDefault rather than a
	 * constructor.
	 */
	public EditorSettings getOpen()
	{
		if(open == null)
		{
			open = EditorSettings.createDefault();
		}
		return open;
	}

	public TableUiSettings getLog()
	{
		if(log == null)
		{
			log = new TableUiSettings();
		}
		return log;
	}

	public ApplyOptions getStash()
	{
		if(stash == null)
		{
			stash = new ApplyOptions();
		}
		return stash;
	}

	/**
	 * The keys here and in the reader visit must match one for one, or values stored under a key
	 * are not found when reading.
	 */
	public void visit(final SettingsStore x) throws ToolException
	{
		x.setValue("cleanup", cleanup);
		x.setValue("commit", commit);
		x.setValue("compare", compare);
		x.setValue("conflictSolver", conflictSolver);
		x.setValue("log", log);
		x.setValue("stash", stash);
		x.setValue("open", open);
	}

	/**
	 * Each current field value is passed along with its key and the result is cast to the group's
	 * type, so a stored value of another type fails with ClassCastException.
	 */
	public void visit(final SettingsReader x) throws ToolException
	{
		cleanup = (RepackSettings)x.getValue("cleanup", cleanup);
		commit = (StatusOptions)x.getValue("commit", commit);
		compare = (CompareSettings)x.getValue("compare", compare);
		conflictSolver = (ConflictSolverSettings)x.getValue("conflictSolver", conflictSolver);
		log = (TableUiSettings)x.getValue("log", log);
		stash = (ApplyOptions)x.getValue("stash", stash);
		open = (EditorSettings)x.getValue("open", open);
	}
}
