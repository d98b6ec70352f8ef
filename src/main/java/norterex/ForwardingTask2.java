/*
 * A Runnable that hands a captured set of path lists and maps to the refresh controller's worker
 * as a single snapshot.
 */
package norterex;

import java.util.List;
import java.util.Map;

class ForwardingTask2 implements Runnable {
	final List paths;
	final List sources;
	final List targets;
	final List ignored;
	final Map nameMap;
	final Map idMap;
	final RefreshController owner;

	ForwardingTask2(RefreshController owner, List paths, List sources, List targets,
			List ignored, Map nameMap, Map idMap) {
		this.owner = owner;
		this.paths = paths;
		this.sources = sources;
		this.targets = targets;
		this.ignored = ignored;
		this.nameMap = nameMap;
		this.idMap = idMap;
	}

	/**
	 * The three stamps are read from the owner when this runs, not when the task is built, so they
	 * are the values current at that time.
	 */
	public void run() {
		owner.worker.setSnapshot(paths, sources, targets, ignored, nameMap,
				idMap, owner.firstStamp, owner.secondStamp, owner.thirdStamp);
	}
}
