/*
 * When run, hands the captured items and state to the loader's provider, but only if the diff
 * computer still reports up to date. Otherwise the result is dropped.
 */
package norterex;

import java.util.List;
import java.util.Map;

class ScheduledRefreshTask implements Runnable {
  final RepositoryLoader owner;
  final DiffComputer condition;
  final List items;
  final Map state;

  ScheduledRefreshTask(RepositoryLoader refreshController, DiffComputer check,
                       List directoryCommandResultTargets, Map readCommandState) {
    owner = refreshController;
    condition = check;
    items = directoryCommandResultTargets;
    state = readCommandState;
  }

  public void run() {
    if (!condition.isUpToDate()) {
      return;
    }

    owner.provider.setInput(items, state);
  }

}
