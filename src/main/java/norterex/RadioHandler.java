package norterex;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Revalidates the welcome page whenever its choice changes: another radio button, or another
 * selection in the project tree.
 */
final class RadioHandler implements StatusListener2, TreeSelectionListener {
	final WelcomePage owner;

	RadioHandler(WelcomePage owner) {
		this.owner = owner;
	}

	public void changed(ConfigurablePanel panel) {
		owner.refreshSelection();
	}

	public void valueChanged(TreeSelectionEvent e) {
		owner.refreshSelection();
	}
}
