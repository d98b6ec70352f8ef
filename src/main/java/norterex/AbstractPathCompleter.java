package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Completes a typed word to one of the candidate paths: a candidate is offered by its relative
 * path when that starts with the word, and by its bare name when that does. Bare names come
 * first, then paths, each group in case-insensitive order.
 */
abstract class AbstractPathCompleter implements HintProvider {

	/**
	 * Returns the paths (UnixPath) to complete to.
	 */
	protected abstract Set getCandidates();

	public List getHints(String prefix) {
		List hints = new ArrayList();
		for (Iterator it = getCandidates().iterator(); it.hasNext();) {
			UnixPath path = (UnixPath) it.next();
			if (path.isRoot()) {
				continue;
			}

			String relativePath = path.toRelativeString();
			if (relativePath.startsWith(prefix)) {
				hints.add(relativePath);
			}

			// Files of different directories may share a name, so names can repeat.
			String name = path.getName();
			if (!name.equals(relativePath) && name.startsWith(prefix)) {
				hints.add(name);
			}
		}

		Collections.sort(hints, new CompositeComparator(new SimpleNameFilter(this), new StringComparator()));
		return hints;
	}
}
