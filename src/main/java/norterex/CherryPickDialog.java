/*
 * Lets the user pick commits reachable from the repository's head commit, starting from the
 * selection stored in a shared ValueHolder. Each selection change is written back to that holder.
 * getSelectedCommits turns the selected rows into their commits.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shows the cherry-pick dialog. The commit to be cherry-picked must be selected.
 */
final class CherryPickDialog extends SelectionDialog {
  /**
   * Read once in the constructor to restore the selection, then written on every selection change.
   */
  private final ValueHolder cherryPickCallback;

  public CherryPickDialog(Branch branch, DialogOwner dialogOwner, ParentWindow parentWindow, ValueHolder cherryPickCallback) {
    super(branch, dialogOwner, parentWindow);

    this.cherryPickCallback = cherryPickCallback;
    setTitle(CherryPickText.getName());
    getTitleLabel().setText(CherryPickText.getShortName());

    // The head commit is reached through the branch's session, repository and refs.
    ObjectIdKey headCommits = branch.getSession().getRepository().getRefs().getHeadCommit();
    CommitBinder.bind(getCommitList(), headCommits);
    getCommitList().setSelection(cherryPickCallback.getValue());
  }

  @Override
  protected void validate() throws FormException {
    getCommitList().setErrorMessage("Please select at least one commit to cherry-pick.");
  }

  @Override
  protected void onSelection(int rowCount) {
    super.onSelection(rowCount);
    // The superclass handles the change first; the holder then receives the list's current
    // selection value.
    cherryPickCallback.setValue(getCommitList().getSelectionValue());
  }

  public List getSelectedCommits() {
    List result = new ArrayList();
    // Iterates over a copy of the selected rows, so the loop is unaffected if the selection
    // changes meanwhile; each row must be a CommitRow. The result keeps the row order.
    for (Iterator it = new ArrayList(getCommitList().getSelectedRows()).iterator(); it.hasNext();) {
      CommitRow row = (CommitRow) it.next();
      result.add(row.getCommit());
    }
    return result;
  }
}
