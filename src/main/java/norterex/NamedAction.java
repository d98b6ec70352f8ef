/*
 * Command action named after its command string, which it passes to the owner's run method when
 * performed.
 */
package norterex;

final class NamedAction extends CommandAction {
	private final CommandListPanel owner;
	private final String command;

	public NamedAction(CommandListPanel owner, String command) {
		this.owner = owner;
		this.command = command;
		setName(command);
	}

	@Override
	public void perform() {
		owner.run(command);
	}
}
