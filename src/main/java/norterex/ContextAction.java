package norterex;

/**
 * Base class for context menu actions.
 *
 */
public abstract class ContextAction extends CommandAction implements Refreshable2 {
	/** The associated item. */
	private final Target action;

	/** Whether this action is selected. */
	private boolean selected;

	/**
	 * Constructs the action.
	 *
	 * @param action the associated item
	 */
	protected ContextAction(Target action) {
		// A null target fails immediately; actions start disabled until the first refresh.
		this.action = Checks.notNull(action);
		setEnabled(false);
	}

	/**
	 * Determines whether this action is applicable on item.
	 *
	 * @param item the item to test
	 * @return whether this action is applicable on item
	 */
	protected abstract boolean isApplicable(Target item);

	/**
	 * Performs the action on an item.
	 *
	 * @param item the item to act on
	 */
	protected abstract void perform(Target item);

	/**
	 * Refreshes the action.
	 */
	public void buildLogMessage() {
		// Must run on the event dispatch thread because it updates Swing action state.
		EdtUtil.assertEdt();

		// The selected state is updated before enabling, and both depend on the target being ready
		// and applicable.
		selected = action != null && isSelectedFor(action);

		setEnabled(action != null && action.isEnabled() && isApplicable(action));
	}

	@Override
	public void perform() {
		perform(action);
	}

	@Override
	public final boolean canRun() {
		// Running is allowed only when the last refresh marked this action selected.
		return selected;
	}

	/**
	 * Returns the action.
	 *
	 * @return the action
	 */
	protected final Target getAction() {
		return action;
	}

	/**
	 * Retrieves the selection state. Defaults to selected.
	 *
	 * @param item the highlighted item
	 * @return whether the menu item should be marked as selected
	 */
	protected boolean isSelectedFor(Target item) {
		return true;
	}
}
