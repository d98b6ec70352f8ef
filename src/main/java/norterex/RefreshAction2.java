/*
 * Command action that runs the owner's refreshAction when performed.
 */
package norterex;

class RefreshAction2 extends CommandAction {
	final CommandListPanel owner;

	RefreshAction2(CommandListPanel owner) {
		this.owner = owner;
	}

	@Override
	public void perform() {
		owner.refreshAction.execute();
	}
}
