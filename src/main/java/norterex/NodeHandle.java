/*
 * Adapts one RepositoryState and the AppState to the RepositoryContext, ProjectRegistry and
 * ChangeListener2 interfaces. Most methods forward to the repository state. The NamedSetting
 * methods cast to Workspace2 and reuse the Workspace2 methods, and withFilter opens a project and
 * wraps the resulting state with the same owner.
 */
package norterex;

final class NodeHandle implements RepositoryContext, ProjectRegistry, ChangeListener2
{

	public static NodeHandle of(RepositoryState context, AppState state)
	{
		return new NodeHandle(context, state);
	}

	private final RepositoryState context;
	private final AppState owner;

	private NodeHandle(RepositoryState context, AppState state)
	{
		this.context = Checks.notNull(context);
		this.owner = Checks.notNull(state);
	}

	public boolean isSupported(Workspace2 item)
	{
		return context.getSession().isManaged(item);
	}

	public Preferences getStatus()
	{
		return owner.getConnections().getProjectStore();
	}

	public ChangeListener2 getCurrent()
	{
		return this;
	}

	public void handle(Workspace2 item)
	{
		// Opens the project with both flags true, whereas withFilter passes false for both and
		// wraps the returned state.
		context.openProject(item, true, true);
	}

	public RepositoryContext withFilter(Workspace2 item)
	{
		RepositoryState result = context.openProject(item, false, false);
		return new NodeHandle(result, owner);
	}

	public boolean isSelected(Workspace2 item)
	{
		// This is an identity comparison between the window found for the item and the context's
		// close-veto value.
		return (context.getSession().findWindow(item) == context.getCloseVeto());
	}

	public Callbacks getSettings()
	{
		return context.getProjectState();
	}

	public SessionHandle findItem(Selection selection)
	{
		return context.getTab(selection);
	}

	public ParentWindow getHistory()
	{
		return context.getKeyBindings();
	}

	public BranchSet getBranches()
	{
		return context.getBranches();
	}

	public boolean isVisible(NamedSetting setting)
	{
		// These three casts throw ClassCastException for any setting that is not a Workspace2.
		return isSelected((Workspace2) setting);
	}

	public void register(NamedSetting setting)
	{
		handle((Workspace2) setting);
	}

	public boolean isRegistered(NamedSetting setting)
	{
		return isSupported((Workspace2) setting);
	}
}
