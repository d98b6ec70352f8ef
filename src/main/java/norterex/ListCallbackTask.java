/*
 * Task bound to a repository location whose runTask passes the resulting list straight to
 * refSelector.setItems.
 */
package norterex;

import java.util.List;

class ListCallbackTask extends ContextTask {

  final RefSelector refSelector;

  ListCallbackTask(RefSelector refSelector, RepositoryLocation location) {
    super(location);
    this.refSelector = refSelector;
  }

  @Override
  protected void runTask(List result) {
    this.refSelector.setItems(result);
  }
}
