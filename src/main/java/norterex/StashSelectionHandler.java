/*
 * Action that applies when local nodes are selected or a remote selection exists. Performing it
 * enqueues work on the refresher, either for the selected local node at the first selected tree
 * location or for each item at the root path.
 */
package norterex;

import java.util.Collections;
import java.util.Iterator;

public final class StashSelectionHandler extends Action2 {
  public StashSelectionHandler(ActionContext3 browser, ProjectRefresher2 applicationInterface) {
    super(browser);
    this.handler = applicationInterface;
    browser.register(this);
  }

  @Override
  protected boolean isApplicable(Target item) {
    final ActionContext3 target = (ActionContext3) item;
    return target.getSelectedLocalNodes().size()>0 ||
        target.hasRemoteSelection();
  }

  @Override
  protected void perform(Target item) {
    final ActionContext3 target = (ActionContext3) item;
    final RepositoryLocation selectedLocation = target.getTreeSelection().firstSelection();
    // A selected local node takes precedence: only that node is enqueued, with the first selected
    // location at infinite depth.
    if (selectedLocation!=null) {
      final UnixPath location = selectedLocation.getLocation();
      Entry toStash = target.getSelectedLocalNode();
      if (toStash!=null) {
        handler.enqueue(toStash, Collections.singletonList(new RefRelation(location, Depth.INFINITY)),
            false, false, true);
        return;
      }
    }
    // Reached when there is no tree location or no local node selected. Each item is enqueued with
    // the root path at infinite depth.
    for (Iterator iter = target.getItems().iterator(); iter.hasNext();) {
      // Every item must be a Entry.
      Entry node = (Entry) iter.next();
      handler.enqueue(node, Collections.singletonList(new RefRelation(UnixPath.ROOT, Depth.INFINITY)),
          false, false, true);
    }
  }

  private final ProjectRefresher2 handler;
}
