package norterex;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Forwards to one of the actions of the history ({@link Status}) of the focused text view. It is
 * enabled while that action is, and follows its enabled state.
 */
public abstract class AbstractCommitAction extends ContextActionBase implements PropertyChangeListener {
	/**
	 * The history actions this action already listens to. Created on first use, because the base
	 * constructor already asks isEnabled.
	 */
	private Map observed;

	protected AbstractCommitAction(RepoHolder holder) {
		super(holder);
	}

	protected abstract CommandAction getAction(Status status);

	@Override
	protected boolean isEnabled(Context3 component) {
		CommandAction action = getAction(component.getStatus());
		if (observed == null) {
			observed = new WeakHashMap();
		}
		if (!observed.containsKey(action)) {
			observed.put(action, Boolean.TRUE);
			action.addPropertyChangeListener(this);
		}
		return action.isEnabled();
	}

	@Override
	protected void perform(Context3 component) {
		getAction(component.getStatus()).perform();
	}

	public void propertyChange(PropertyChangeEvent event) {
		if ("enabled".equals(event.getPropertyName())) {
			refresh2();
		}
	}
}
