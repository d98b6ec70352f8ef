/*
 * Command named Load More that replaces the commit log loader's selection with a one-element set
 * holding the clicked graph node's entry.
 */
package norterex;

import java.util.Collections;
import java.util.Set;

class LoadMoreAction extends CommandAction {
  private final CommitLogLoader loader;
  private final CommitGraphIcon node;

  public LoadMoreAction(CommitLogLoader loader, CommitGraphIcon node) {
    this.loader = loader;
    this.node = node;
    setName("Load More");
  }

  public void perform() {
    Set newSelection = Collections.singleton(node.getNode().getEntry());
    loader.updateSelection(newSelection, true);
  }
}
