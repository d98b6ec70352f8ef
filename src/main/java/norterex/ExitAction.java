/*
 * Action listener that ends the JVM with exit status -1 on any action.
 */
package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Terminates the VM.
 */
final class ExitAction implements ActionListener {
	public void actionPerformed(ActionEvent e) {
		System.exit(-1);
	}
}
