package norterex;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Guard of an ObservableList: each run tells the list's notifier, then every added listener, that
 * the list changed.
 */
final class ListGuard extends DeferrableAction {

    final ObservableList list;

    ListGuard(ObservableList list) {
        this.list = list;
    }

    @Override
    protected void run() {
        list.notifyListener(list.getNotifier());
        // A copy, so a listener may add or remove listeners while being told.
        for (Iterator it = new ArrayList(list.listeners).iterator(); it.hasNext();) {
            list.notifyListener((Refreshable6) it.next());
        }
    }
}
