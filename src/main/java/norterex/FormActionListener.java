package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

/**
 * Turns the chooser's approve action into the confirmed result (2) of the form, and its cancel
 * action into a cancel.
 */
class FormActionListener implements ActionListener {
	final FileChooserDialog owner;

	FormActionListener(FileChooserDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		if (JFileChooser.APPROVE_SELECTION.equals(e.getActionCommand())) {
			this.owner.setResult(2);
		} else if (JFileChooser.CANCEL_SELECTION.equals(e.getActionCommand())) {
			this.owner.cancel();
		}
	}
}
