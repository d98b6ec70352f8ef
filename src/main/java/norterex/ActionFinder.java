/*
 * Visits action ids and keeps in found the last one seen that is not in the excluded set.
 */
package norterex;

import java.util.Set;

final class ActionFinder extends VisitableNode {
	ActionId found;

	final Set excluded;
	final Menu owner;

	ActionFinder(Menu owner, Set excluded) {
		this.owner = owner;
		this.excluded = excluded;
	}

	@Override
	public void onActionId(ActionId actionId) {
		if (!excluded.contains(actionId)) {
			found = actionId;
		}
	}
}
