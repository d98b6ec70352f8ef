package norterex;

/**
 * Comparison operation that compares key bindings by the name of their command.
 */
class KeyBindingComparison extends CompareOperation {
	final Owner2 owner;

	KeyBindingComparison(Owner2 owner, String name) {
		super(name);
		this.owner = owner;
	}

	/**
	 * Get the command name.
	 *
	 * @param binding a binding
	 * @return the name of the binding's command
	 */
	protected String textOf(KeyBinding binding) {
		return binding.getActionId().getName();
	}

	@Override
	protected String toText(Object obj) {
		return textOf((KeyBinding) obj);
	}
}
