/*
 * Listens to repository changes and reloads the diff panel when a changed child has the panel's
 * current element as its subject, compared by identity. The reload runs through DelayedAction's
 * trigger and doAction. register is the only way to create one, since the constructor is private,
 * and the other callbacks do nothing.
 */
package norterex;

import java.util.List;
import java.util.Set;

final class RefreshOnHeadChange extends DelayedAction implements SelectionListener7 {
  private final ChangesDiffPanel target;

  public static void register(ChangesDiffPanel changesDiffPanel, CompositeListener compositeListener) {
    compositeListener.addListener(new RefreshOnHeadChange(changesDiffPanel));
  }

  private RefreshOnHeadChange(ChangesDiffPanel changesDiffPanel) {
    super(100, true);
    target = changesDiffPanel;
  }

  protected void doAction() {
    target.reloadContent();
  }

  public void onCommitChanged(Entry entry) {
  }

  public void onStatusChanged(BranchNodeWrapper refRecord) {
  }

  public void onRepositoryChanged(NodeWithChildren nodeWithChildren) {
    for (StateChange childNode : (List<StateChange>) nodeWithChildren.getChildren()) {
      if (childNode.getSubject() == target.getCurrentElement()) {
        trigger();
      }
    }
  }

  public void onCommitSelectionChanged(Entry entry, Set set) {
  }
}
