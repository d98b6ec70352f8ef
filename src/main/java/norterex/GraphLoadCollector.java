/*
 * Collects rows from a commit stream and tells it when to stop. matches records every row and
 * returns true while more are wanted. The expected commits are split into boundary ids (forced
 * refs) and ordinary ids, and each received row removes its id from the set that holds it. Loading
 * continues until the countdown passes zero and no boundary id is outstanding.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

final class GraphLoadCollector implements Matcher {
	private final static TraceLogger log = ServiceLocator.find("norterex.log.graph.load");

	private final Set commitIds;
	private final Set boundaryIds;
	private final List received;
	private int remaining;

	public GraphLoadCollector(int remaining, Collection commits) {
		this.remaining = remaining;
		this.commitIds = new HashSet();
		this.boundaryIds = new HashSet();
		this.received = new ArrayList();

		for (Iterator i = commits.iterator(); i.hasNext();) {
			ForcedRef commit = (ForcedRef)i.next();
			if (commit.isForce()) {
				boundaryIds.add(commit.getRef());
			}
			else {
				commitIds.add(commit.getRef());
			}
		}
	}

	public boolean matches(CommitDetails row) {
		ObjectIdKey commitId = row.getCommit();

		// The || short-circuits, so commitIds is searched only when the id was not a boundary id.
		boolean matched = boundaryIds.remove(commitId) || commitIds.remove(commitId);
		if (matched && log.isDebugEnabled()) {
			log.debug("  Received " + commitId + " at index = " + remaining + " from " + row.getDetails().getCommitterDate());
		}

		received.add(row);
		// Take remaining=2 with one boundary id unseen. The second row brings remaining to 0, yet
		// the method still returns true. Further rows push remaining negative until that boundary
		// id arrives. Unseen ordinary ids do not extend loading.
		return --remaining > 0 || boundaryIds.size() > 0;
	}

	public List getReceived() {
		return received;
	}
}
