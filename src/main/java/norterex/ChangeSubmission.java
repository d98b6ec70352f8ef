package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Hands each of the submitted file locations to a consumer, in order. A location the consumer
 * fails on is logged and the rest are still handed on.
 */
final class ChangeSubmission implements Task2 {

	private static final TraceLogger LOG = ServiceLocator.find("norterex.open");

	private final List locations;
	private final Consumer consumer;

	ChangeSubmission(List locations, Consumer consumer) {
		this.locations = new ArrayList((List) Checks.notNull(locations));
		this.consumer = Checks.notNull(consumer);
	}

	public void execute() throws DefaultContainer {
		for (Iterator it = locations.iterator(); it.hasNext(); ) {
			RepositoryLocation location = (RepositoryLocation) it.next();
			try {
				consumer.consume(location);
			} catch (ProgramException e) {
				LOG.error(e.getMessage(), e);
			}
		}
	}
}
