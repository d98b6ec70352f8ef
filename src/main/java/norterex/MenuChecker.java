package norterex;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Collects the action ids of one menu level; check fails when an action stands in it twice.
 */
final class MenuChecker extends ContextBinding {
    final Menu menu;
    private final List actions = new ArrayList();

    MenuChecker(Menu menu) {
        super();
        this.menu = menu;
    }

    @Override
    public void onActionId(ActionId actionId) {
        actions.add(actionId);
    }

    public void check() {
        Set seen = new HashSet();
        for (Object action : actions) {
            Checks.checkWithMessage(seen.add(action), "Action " + action + " is twice in menu " + menu.getTitle());
        }
    }
}
