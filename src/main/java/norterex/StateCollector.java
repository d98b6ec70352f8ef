package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the changes it is told about and hands them all to the listeners in one list when
 * execute is called; the list is then cleared.
 */
class StateCollector implements JobCallback {
  private final ListenerRegistry target;
  private final List changes = new ArrayList();

  public StateCollector(ListenerRegistry target) {
    this.target = target;
  }

  public void fire(StateChange change) {
    changes.add(change);
  }

  /**
   * Nothing is sent when no change was collected.
   */
  public void execute() {
    if (changes.isEmpty()) {
      return;
    }
    final List collected = new ArrayList(changes);
    changes.clear();
    target.notifyItems(collected);
  }
}
