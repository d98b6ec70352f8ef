/*
 * Action that brings a docked component's area back into view and gives the component focus.
 */
package norterex;

import javax.swing.JComponent;

public final class FocusAction extends CommandAction {

	private final JComponent component;
	private final DockingArea target;

	public FocusAction(JComponent component, DockingArea target) {
		this.component = Checks.notNull(component);
		this.target = Checks.notNull(target);
	}

	@Override
	public void perform() {
		// Restore comes first, since requestFocusInWindow fails for a component that isn't
		// showing.
		target.restore();
		component.requestFocusInWindow();
	}

}
