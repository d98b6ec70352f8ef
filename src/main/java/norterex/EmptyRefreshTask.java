/*
 * Runs DiffAligner line alignment for the owning AlignmentInput with an empty list and an empty
 * map.
 */
package norterex;

import java.util.Collections;

final class EmptyRefreshTask implements Runnable {
	final AlignmentInput owner;

	EmptyRefreshTask(AlignmentInput owner) {
		this.owner = owner;
	}

	public void run() {
		DiffAligner.alignLines(this.owner, Collections.emptyList(), Collections.emptyMap());
	}
}
