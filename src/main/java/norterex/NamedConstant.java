/*
 * A named marker that registers itself in TypeRegistry.registry under its name when built; it
 * accepts every object and prints as its name.
 */
package norterex;

final class NamedConstant implements CommandSource {
	private final String name;

	NamedConstant(String name) {
		this.name = name;
		TypeRegistry.registry.put(name, this);
	}

	public boolean accept(Object object) {
		return true;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
