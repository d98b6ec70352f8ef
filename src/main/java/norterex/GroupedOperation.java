/*
 * Runs an operation over repository locations one repository at a time. execute groups the
 * locations by repository, sorts the repositories and each group's paths, and calls processGroup
 * once per repository with a context made for it. The repository's index store is flushed after
 * each group.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class GroupedOperation implements CommandRunner {

	protected abstract void processGroup(List paths, RepositoryContext3 repositoryContext, MessageSink raw, SelectionListener4 collector, Request progress, Monitor context) throws ProgramException;

	private final Collection items;

	protected GroupedOperation(Collection items) {
		super();
		this.items = items;
	}

	/**
	 * Returns each distinct repository among the items once; a set drops duplicates.
	 */
	public final Set getCommands() {
		Set refs = new HashSet();
		for (Iterator t = items.iterator(); t.hasNext();) {
			final RepositoryLocation item = (RepositoryLocation)t.next();
			refs.add(item.getRepository());
		}
		return refs;
	}

	
	public final void execute(ResultFactory hookRunner, MessageSink log,
			Visitor resultCollector, Request progress, Monitor context)
			throws ProgramException 
	{
		// Builds a map from each repository to the list of its locations. For example, items
		// (r1,a), (r2,b), (r1,c) give r1 → [a,c] and r2 → [b]. Duplicate locations stay in the
		// list.
		Map refAndPaths = new HashMap();
		for (Iterator t = items.iterator(); t.hasNext();) {
			final RepositoryLocation item = (RepositoryLocation)t.next();
			final Context repository = item.getRepository();
			List rawPaths = (List)refAndPaths.get(repository);
			if (rawPaths == null) {
				rawPaths = new ArrayList();
				refAndPaths.put(repository, rawPaths);
			}
			rawPaths.add(item.getLocation());
		}
		List sortedRefs = new ArrayList(refAndPaths.keySet());
		// Sorting fixes the order in which repositories are processed, instead of following
		// HashMap iteration order.
		Collections.sort(sortedRefs, new RefComparator(this));
		for (Iterator t = sortedRefs.iterator(); t.hasNext();) {
			final Context ref = (Context)t.next();
			List rawPaths = (List)refAndPaths.get(ref);
			Collections.sort(rawPaths, RefOrder.NAME);
			final RepositoryContext3 repositoryContext = hookRunner.create(ref);
			try {
				// Results pass through a ForwardingHandler that carries the current repository. An
				// exception here stops all later repositories.
				processGroup(rawPaths, repositoryContext, log, new ForwardingHandler(this, resultCollector, ref), progress, context);
			} finally {
				// The finally block flushes the index store even when processGroup throws.
				repositoryContext.flushIndexStore();
			}
		}
	}
}
