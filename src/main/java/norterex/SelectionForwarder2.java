/*
 * Opens the FileBrowser's selected item once a list selection change settles, ignoring the events
 * fired while getValueIsAdjusting is true.
 */
package norterex;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionForwarder2 implements ListSelectionListener
{
	final FileBrowser owner;

	SelectionForwarder2(final FileBrowser owner_)
	{
		owner = owner_;
	}

	public void valueChanged(final ListSelectionEvent e)
	{
		if(e.getValueIsAdjusting())
		{
			return;
		}
		owner.openSelectedItem();
	}
}
