/*
 * Delayed action that copies the status bar model's current tooltip text onto the status panel's
 * view when it fires.
 */
package norterex;

class ToolTipPanel extends DelayedAction {
	ToolTipPanel(StatusBarModel outer, int interval, 
			boolean alwaysOnEdt) {
		super(interval, alwaysOnEdt);
		this.owner=outer;
	}
	@Override
	protected void doAction() {
		this.owner.statusPanel.getView().setToolTipText(this.owner.toolTipText);
	}
	final StatusBarModel owner;
}
