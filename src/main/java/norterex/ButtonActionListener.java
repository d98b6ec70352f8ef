/*
 * Action listener that answers every action event by asking its owner to repaint its path; the
 * event itself is ignored.
 */
package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionListener implements ActionListener {
	final TreePathRepainter owner;

	ButtonActionListener(TreePathRepainter owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.repaintPath();
	}
}
