/*
 * Runs whatever project action is bound to the plain Enter key in the accelerator store. It falls
 * back to the supplied task when Enter has no binding or the view manager has no action for the
 * bound id.
 */
package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

class KeyBindingAction implements ActionListener {
	final CompareActionTask fallback;
	final ProjectFrame context;

	KeyBindingAction(ProjectFrame context, CompareActionTask fallback) {
		this.context = context;
		this.fallback = fallback;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ActionId actionId = this.context.appContext.getConnections().getAcceleratorStore().getProjectAccelerators().findAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
		if (actionId == null) {
			fallback.actionPerformed(e);
			return;
		}
		CommandAction action = this.context.viewManager.getAction(actionId);
		if (action == null) {
			fallback.actionPerformed(e);
			return;
		}
		action.actionPerformed(e);
	}
}
