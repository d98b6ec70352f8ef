package norterex;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * An index of the nodes, objects and infos collected for a set of paths.
 */
public class ReferenceIndex {
	/** The collected nodes. */
	private final Set nodes;

	/** The infos. */
	private final Map infos;

	/** The objects. */
	private final Map objects;

	/**
	 * Builds the index.
	 *
	 * @param executor the executor to scan with
	 * @param paths the paths to track
	 * @return the corresponding index
	 * @throws NullPointerException if executor or paths is <code>null</code>
	 */
	public static ReferenceIndex build(StatusScanner2 executor, Set paths) throws ProgramException {
		/* Collect the parent paths to scan. */
		Map parents = new HashMap();
		Set toDisplay = new HashSet();
		// Paths without a parent make the root be scanned; others have their parent scanned.
		for (Iterator i=paths.iterator(); i.hasNext();) {
			UnixPath full = (UnixPath) i.next();
			UnixPath parent = full.getParentPath();
			if (parent == null)
				toDisplay.add(UnixPath.ROOT);
			else
				parents.put(full, parent);
		}

		// The set removes duplicates, so siblings share a single scan of their parent.
		toDisplay.addAll(parents.values());

		/* Scan each collected path. */
		Set nodes = new HashSet();
		Map infos = new HashMap();
		Map objects = new HashMap();
		for (Iterator i=toDisplay.iterator(); i.hasNext();) {
			UnixPath target = (UnixPath) i.next();
			// Immediate-depth scans of each parent reach the requested paths; all scans fill the
			// same shared collections.
			executor.scan(target, Depth.IMMEDIATES, new ObjectCollector(paths, nodes, infos, objects));
		}

		// Argument order here is nodes, objects, infos, matching the constructor, not the field
		// order.
		return new ReferenceIndex(nodes, objects, infos);
	}

	/**
	 * Constructs the index.
	 *
	 * @param nodes the nodes
	 * @param objects the objects
	 * @param infos the file infos
	 */
	public ReferenceIndex(Set nodes, Map objects, Map infos) {
		this.nodes = nodes;
		this.objects = objects;
		this.infos = infos;
	}

	/**
	 * Returns an unmodifiable view of the node set.
	 *
	 * @return an unmodifiable set, possibly empty
	 */
	public Set getNodes() {
		// Callers may read but not change the collected nodes.
		return Collections.unmodifiableSet(nodes);
	}

	/**
	 * Tests existence.
	 *
	 * @param name the file name to test for
	 * @return whether there's a corresponding info
	 */
	public boolean hasInfo(UnixPath name) {
		// A path may have an info entry mapped to null, so existence is tested by key.
		return infos.keySet().contains(name);
	}

	/**
	 * Returns the object recorded for a path.
	 *
	 * @param name the file to retrieve
	 * @return the corresponding object, might be <code>null</code>
	 */
	public RefChange getObject(UnixPath name) {
		return (RefChange) objects.get(name);
	}

	/**
	 * Returns corresponding file state.
	 *
	 * @param name the file to retrieve
	 * @return a corresponding state or <code>null</code> if there is none
	 */
	public FileStatusPair getInfo(UnixPath name) {
		return (FileStatusPair) infos.get(name);
	}
}
