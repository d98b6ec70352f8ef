package norterex;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Chooses "open project" on the welcome page as soon as its project tree gets the focus, so
 * picking a project in the tree needs no extra click on the radio button.
 */
final class FocusHandler extends FocusAdapter {
	final WelcomePage owner;

	FocusHandler(WelcomePage owner) {
		this.owner = owner;
	}

	public void focusGained(FocusEvent e) {
		// A disabled choice (no projects) is left alone.
		if (owner.openProjectRadio.isEnabled()) {
			owner.openProjectRadio.select();
		}
	}
}
