package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shows the cherry-pick dialog. The commit to be cherry-picked must be selected.
 */
final class CherryPickDialog extends ToolPage {
  /**
   * Keeps the selection so it survives between dialog openings.
   */
  private final ValueHolder cherryPickCallback;

  public CherryPickDialog(Branch branch, TreeContext dialogOwner, ParentWindow parentWindow, ValueHolder cherryPickCallback) {
    super(branch, dialogOwner, parentWindow);

    this.cherryPickCallback = cherryPickCallback;
    setTitle(CherryPickText.getName());
    getPrimaryLoader().setName(CherryPickText.getShortName());

    // The commit list is bound to the head commit and the stored selection is restored.
    ObjectIdKey headCommits = branch.getRepository2().getState().getModel().getOptions();
    SelectionFilter.create(getReferenceTree(), headCommits);
    getReferenceTree().setSelected(cherryPickCallback.getValue());
  }

  @Override
  protected void execute() throws FormException {
    // Fails unless at least one commit is selected.
    getReferenceTree().getBranchesNamed("Please select at least one commit to cherry-pick.");
  }

  @Override
  protected void setResult(int rowCount) {
    super.setResult(rowCount);
    // Whenever the dialog closes, the chosen root is written back to the stored value.
    cherryPickCallback.setValue(getReferenceTree().getSelectedName());
  }

  public List getSelectedCommits() {
    List result = new ArrayList();
    // Iterates a copy so later selection changes cannot disturb the loop.
    for (Iterator it = new ArrayList(getReferenceTree().getBranches()).iterator(); it.hasNext();) {
      CommitFileList row = (CommitFileList) it.next();
      result.add(row.getStatusEntry());
    }
    return result;
  }
}
