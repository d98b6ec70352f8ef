package norterex;

import java.awt.event.ActionListener;

/**
 * The control handed out when no tray or dock menu can be used: it takes listeners and labels and
 * does nothing with them.
 */
final class NullActionControl implements ActionControl {

	public void addActionListener(ActionListener actionListener) {
	}

	public void setLabel(String label) {
	}
}
