/*
 * Selection action over commit links. It takes its targets from the row manager's links and casts
 * each target to RevisionSelection before delegating to the superclass. A target of any other type
 * fails with ClassCastException.
 */
package norterex;

import java.util.List;

final class ListAdapter2 extends SelectionAction3 {

  ListAdapter2(RevisionSelection historyTable) {
    super(historyTable);
  }

  // SelectionAction3 methods override

  @Override
  protected List collectTargets(CommitGraphIcon rowManager) {
    return rowManager.getLinks();
  }

  @Override
  protected void perform(Target commit) {
    super.performOn((RevisionSelection) commit);
  }

  @Override
  protected boolean isApplicable(Target historyCommit) {
    return super.isEnabledFor((RevisionSelection) historyCommit);
  }

}
