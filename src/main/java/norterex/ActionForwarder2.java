package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancels the form whenever the action fires (Form registers it for Escape).
 */
class ActionForwarder2 implements ActionListener {
	final Form owner;

	ActionForwarder2(Form owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		this.owner.cancel();
	}
}
