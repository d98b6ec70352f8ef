/*
 * Defers an export: each get() call asks the owner to export this name with its settings.
 */
package norterex;

class NamedSource implements Supplier {
	final String name;
	final ConfiguredPersister owner;

	NamedSource(ConfiguredPersister owner, String name) {
		this.owner = owner;
		this.name = name;
	}

	public Object get() {
		return owner.export(this.name, owner.settings);
	}
}
