/*
 * A command whose perform passes its two fixed flags, in constructor order, to the owner's
 * setVisibility.
 */
package norterex;

final class FlagAction extends CommandAction {
	private final boolean first;
	private final boolean second;
	final RefSelector owner;

	public FlagAction(RefSelector owner, String name, boolean first, boolean second) {
		this.owner = owner;
		this.first = first;
		this.second = second;
		setName(name);
	}

	@Override
	public void perform() {
		owner.setVisibility(first, second);
	}
}
