package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A click on the tray icon brings a project window to front, opening a new one when none is
 * open.
 */
class ClearActionListener implements ActionListener {
	final SystemTrayFactory panel;

	ClearActionListener(SystemTrayFactory factory) {
		panel = factory;
	}

	public void actionPerformed(ActionEvent event) {
		panel.appState.getRemoteViews().handle((Workspace2) null);
	}
}
