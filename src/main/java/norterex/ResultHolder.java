/*
 * Collects the items and properties passed to handleWithMap, so a caller can read them after the
 * operation. Plain handle calls are ignored.
 */
package norterex;

import java.util.List;
import java.util.Map;

/**
 * Handler which holds the result of the operation.
 */
public final class ResultHolder implements ListOperationHandler {
	private List items;
	private Map properties;

	@Override
	public void handle(List result, DiffComputer context) {
	}

	@Override
	public void handleWithMap(List items, Map properties, DiffComputer context) {
		this.items = items;
		this.properties = properties;
	}

	/**
	 * Returns null until handleWithMap has run; later calls replace earlier values.
	 */
	public List getItems() {
		return items;
	}

	public Map getProperties() {
		return properties;
	}
}
