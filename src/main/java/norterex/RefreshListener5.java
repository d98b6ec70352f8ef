/*
 * Forwards every status change from any panel to the owning dialog's updateSelection.
 */
package norterex;

class RefreshListener5 implements StatusListener2 {
	final TagBranchDialog owner;

	RefreshListener5(TagBranchDialog dialog) {
		owner = dialog;
	}

	public void changed(ConfigurablePanel panel) {
		owner.updateSelection();
	}
}
