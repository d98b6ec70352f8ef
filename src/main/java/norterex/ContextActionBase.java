package norterex;

/**
 * Action on the text view that holds focus in the holder's focus group. Enablement follows the
 * selected view and is asked of the subclass; with no view selected the action is disabled.
 */
public abstract class ContextActionBase extends CommandAction implements Refreshable {
	private final FocusGroup focusGroup;

	protected ContextActionBase(RepoHolder holder) {
		Checks.notNull(holder);
		this.focusGroup = holder.getToolbar();
		focusGroup.addObserver(this);
		updateEnabled();
	}

	protected abstract boolean isEnabled(Context3 component);

	protected abstract void perform(Context3 component);

	@Override
	public final void perform() {
		// The selection may have changed since enablement was computed, so it is checked again.
		Context3 component = focusGroup.getSelectedComponent();
		if (component == null || !isEnabled(component)) {
			return;
		}
		perform(component);
	}

	public void refresh2() {
		updateEnabled();
	}

	private void updateEnabled() {
		Context3 component = focusGroup.getSelectedComponent();
		setEnabled(component != null && isEnabled(component));
	}
}
