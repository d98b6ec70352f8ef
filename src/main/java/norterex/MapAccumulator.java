/*
 * Collects visited repository locations into a map, keeping the deepest depth seen for each.
 */
package norterex;

import java.util.Map;

class MapAccumulator implements Visitor {
	final Map values;
	final CompareTask2 owner;

	MapAccumulator(CompareTask2 owner, Map result) {
		this.owner = owner;
		this.values = result;
	}

	@Override
	public void visit(RepositoryLocation location, Depth depth) {
		// On a first visit get returns null, and that null is what goes to Depth.max.
		values.put(location, Depth.max((Depth)values.get(location), depth));
	}
}
