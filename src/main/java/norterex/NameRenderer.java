/*
 * Comparison operation whose text for each item is the name of a KeyBinding; any other type fails
 * the cast.
 */
package norterex;

class NameRenderer extends CompareOperation {
	final Owner2 owner;

	NameRenderer(Owner2 owner1, String name) {
		super(name);
		this.owner = owner1;
	}

	protected String nameOf(KeyBinding binding) {
		return binding.getName();
	}

	@Override
	protected String toText(Object o) {
		return nameOf((KeyBinding) o);
	}
}
