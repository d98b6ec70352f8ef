package norterex;

/**
 * The current state of a project.
 *
 */
public final class ProjectState extends ListenerSupport {
	/** The associated repository. */
	private final Repository repo;

	/** The project options. */
	private final ProjectOptions options;

	/** The session. */
	private final ParentWindow session;

	/** The selected path. */
	private UnixPath selected;

	/**
	 * Constructs a project state.
	 *
	 * @param repo the repository to act on
	 * @param options the associated options
	 * @param session the session to use
	 */
	public ProjectState(Repository repo, ProjectOptions options, ParentWindow session) {
		this.repo = repo;
		this.options = options;
		this.session = session;
		// A new state starts enabled because nothing is selected yet.
		setEnabled(true);
	}

	/** @return the repository */
	public Repository getRepo() { return repo; }

	/** @return the options */
	public ProjectOptions getOptions() { return options; }

	/** @return the selected */
	public UnixPath getSelected() { return selected; }

	/**
	 * Sets the selected object.
	 *
	 * @param selected the object to set
	 */
	public void setSelected(UnixPath selected) {
		this.selected = selected;
		// Selecting a path disables this state; clearing the selection enables it again.
		setEnabled(selected == null);
	}

	/** @return the session */
	public ParentWindow getSession() { return session; }

	@Override
	public void fireListeners() {
		// Overridden only to make firing public for other callers.
		super.fireListeners();
	}
}
