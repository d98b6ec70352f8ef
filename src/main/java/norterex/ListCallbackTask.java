package norterex;

import java.util.List;

/**
 * Hands the task's result list to the selector as its new items.
 */
class ListCallbackTask extends AsyncListTask {

  final RefSelector refSelector;

  ListCallbackTask(RefSelector refSelector, RepositoryLocation location) {
    super(location);
    this.refSelector = refSelector;
  }

  @Override
  protected void processEntries(List result) {
    this.refSelector.setItems(result);
  }
}
