/*
 * Action that, when performed, asks its Commands owner to prepare a commit.
 */
package norterex;

class PrimaryAction extends CommandAction {

	final Commands owner;

	PrimaryAction(Commands commands, String message) {
		super(message);
		this.owner = commands;
	}

	public void perform() {
		this.owner.prepareCommit();
	}
}
