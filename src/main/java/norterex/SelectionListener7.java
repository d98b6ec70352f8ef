/*
 * Callback interface for commit, status, repository and commit selection changes; the selection
 * callback also receives a set of blames.
 */
package norterex;

import java.util.Set;

public interface SelectionListener7 {

  /**
   * On commit changed.
   */
  void onCommitChanged(Entry presenter);

  void onStatusChanged(BranchNodeWrapper presenter);

  void onRepositoryChanged(NodeWithChildren presenter);

  void onCommitSelectionChanged(Entry selector, Set blames);
}
