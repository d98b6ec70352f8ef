/*
 * Answers any action by posting an UndoClearRunnable with invokeLater, so it runs after the
 * current event has been handled.
 */
package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class DeferredActionListener implements ActionListener
{
	final TextUndoSupport owner;

	DeferredActionListener(TextUndoSupport support)
	{
		this.owner = support;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new UndoClearRunnable(this));
	}
}
