/*
 * Action listener that clears the text filter on the factory's tray by setting the filter to null.
 */
package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearActionListener implements ActionListener {
	final SystemTrayFactory panel;

	ClearActionListener(SystemTrayFactory factory) {
		panel = factory;
	}

	public void actionPerformed(ActionEvent event) {
		panel.tray.getFilter().setFilter((String) null);
	}
}
