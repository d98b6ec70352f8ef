/*
 * Shows a form as a modal dialog above the current topmost window and returns the form's result.
 * The parent is the dialog host's top entry if there is one, else the first tracked window, else
 * the original frame. Calls made off the event dispatch thread are handed to the EDT through
 * DispatchTask, and the form's result is read afterwards in both cases.
 */
package norterex;

import java.awt.Component;
import java.awt.Window;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

class ModalDisplayer implements ParentWindow
{
	final JFrame frame;
	final List windows;
	final WindowManager dialogHost;

	ModalDisplayer(WindowManager dialogHost, JFrame frame, List windows)
	{
		this.dialogHost = dialogHost;
		this.frame = frame;
		this.windows = windows;
	}

	public int indexOf(Form form)
	{
		Checks.notNull(form);
		if (SwingUtilities.isEventDispatchThread())
		{
			Window parent = findParentWindow();
			ServiceLocator.find("q.dialogDisplayer").info(
					"Showing parent modal dialog '" + form.getTitle() + "' on top of '" +
							HashCodes.describe(parent) + "'\noriginal frame: " +
							HashCodes.describe(this.frame));
			Component lostFocusOwner = null;
			if (parent != null)
			{
				lostFocusOwner = parent.getMostRecentFocusOwner();
				if (lostFocusOwner == null)
					lostFocusOwner = parent;
			}
			
			List stack;
			// A dialog nested under one already on the host's stack joins that stack; otherwise it
			// is tracked with the plain window list.
			if (parent instanceof ModalDialog &&
					dialogHost.stack.contains(parent))
				stack = dialogHost.stack;
			else
				stack = windows;
			WindowManager.runWithin(form, true, parent, stack);

			// Focus goes back to the parent's last focus owner, or to the parent itself, once
			// runWithin returns.
			if (lostFocusOwner != null)
				lostFocusOwner.requestFocus();
		}
		else
		{
			EdtUtil.runOnEdt(new DispatchTask(this, form));
		}

		return form.getResult();
	}

	public void onClose()
	{
		Window parentWindow = findParentWindow();
		parentWindow.toFront();
	}

	private Window findParentWindow()
	{
		// Requires the event dispatch thread; onClose and the EDT branch of indexOf both call it
		// there.
		EdtUtil.assertEdt();

		ModalDialog modal = dialogHost.getTopEntry();
		if (modal != null)
			return modal;

		return windows.size() > 0 ? (Window)windows.get(0) : frame;
	}
}
