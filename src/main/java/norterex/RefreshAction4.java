/*
 * Forwards buildLogMessage to the owner's updateConflictLabel, passing the action given at
 * construction.
 */
package norterex;

class RefreshAction4 implements Refreshable2 {
	final Owner2 owner;
	final ShortcutAction action;

	RefreshAction4(Owner2 owner, ShortcutAction rawCommand) {
		this.owner = owner;
		this.action = rawCommand;
	}
	
	public void buildLogMessage() {
		owner.updateConflictLabel(action);
	}
}
