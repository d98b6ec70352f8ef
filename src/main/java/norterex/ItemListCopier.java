/*
 * Commit filter that returns a new ArrayList of a NamedNode's items, so changing the result leaves
 * the source collection as it was.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

class ItemListCopier implements CommitFilter {
	final ChangeSubscriber owner;

	ItemListCopier(ChangeSubscriber observer) {
		owner = observer;
	}

	public List filter(Object namedNode) {
		return new ArrayList(((NamedNode) namedNode).getItems());
	}
}
