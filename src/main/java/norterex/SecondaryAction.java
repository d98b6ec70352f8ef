/*
 * Action that, when performed, asks its Commands owner to apply the message.
 */
package norterex;

class SecondaryAction extends CommandAction {

	final Commands owner;

	SecondaryAction(Commands commands, String message) {
		super(message);
		this.owner = commands;
	}

	public void perform() {
		this.owner.applyMessage();
	}
}
