/*
 * Base panel that keeps an enabled flag, a lazily created list of status listeners and a deferred
 * action group. Subclasses react to enabled changes through onEnabledChanged and trigger the group
 * through onUpdate.
 */
package norterex;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JComponent;

public abstract class AbstractPanel implements ConfigurablePanel {

	private final DeferrableAction actionGroup = new ListenerNotifier2(this);
	private boolean enabled = true;
	Collection listeners;

	protected abstract void onEnabledChanged();

	protected AbstractPanel() {
	}

	/**
	 * By default a panel reports itself as neither valid nor dirty until a subclass overrides
	 * these.
	 */
	public boolean isValid() {
		return false;
	}

	public boolean isDirty() {
		return false;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		// The early return means onEnabledChanged runs only on a real transition.
		if (this.enabled == enabled) {
			return;
		}

		this.enabled = enabled;
		onEnabledChanged();
	}

	public DeferrableAction getActionGroup() {
		return actionGroup;
	}

	public final void setPanelVisible(boolean visible) {
		// The main component may be null, but the toolbar is always shown or hidden.
		if (getComponent() != null)
			getComponent().setVisible(visible);
		getToolbar().setVisible(visible);
	}

	public final void addListener(StatusListener2 listener) {
		if (listener == null) {
			return;
		}

		// The list is created for the first non-null listener. Null is ignored and duplicates are
		// kept.
		if (listeners == null) {
			listeners = new ArrayList();
		}

		listeners.add(listener);
	}

	public void activate(boolean toFront) {
		JComponent component = getToolbar();
		if (toFront) {
			UiUtils.bringToFront((Component) component);
		}

		UiUtils.requestFocus(component);
	}

	protected void onUpdate() {
		actionGroup.tryExecute();
	}
}
