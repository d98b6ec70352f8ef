package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Submits the form whenever the action fires.
 */
class ActionForwarder2 implements ActionListener {
	final Form owner;

	ActionForwarder2(Form owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		this.owner.submit();
	}
}
