package norterex;

import java.util.Set;

/**
 * ActionContext3 refreshes on status and repository changes and ignores the other two.
 */
public interface SelectionListener7 {

  /**
   * On commit changed.
   */
  void onCommitChanged(Commit2 presenter);

  void onStatusChanged(BranchNodeWrapper presenter);

  void onRepositoryChanged(NodeWithChildren presenter);

  void onCommitSelectionChanged(Commit2 selector, Set blames);
}
