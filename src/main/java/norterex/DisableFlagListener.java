package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener which applies a disabled flag to its owner.
 * @see TreeExpansionScheduler
 */
class DisableFlagListener implements ActionListener {
    final TreeExpansionScheduler owner;

	DisableFlagListener(TreeExpansionScheduler o) {
		owner = o;
	}

	@Override
    public void actionPerformed(ActionEvent e) {
	    // Always applies false, whatever the owner's current flag is.
	    owner.refresh(false);
    }
}
