/*
 * Advances the status panel's refresh animation to the next frame from RefreshIcons each time an
 * action event arrives.
 */
package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleActionListener implements ActionListener {
	ToggleActionListener(StatusBarModel outer) {
		this.owner=outer;
	}
	public void actionPerformed(final ActionEvent e) {
		this.owner.statusPanel.setAnimationFrame(RefreshIcons.nextAnimationFrame());
	}
	final StatusBarModel owner;
}
