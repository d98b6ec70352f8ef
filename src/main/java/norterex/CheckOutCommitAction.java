/*
 * Collects the user's choices for checking out one selected commit, which the caller reads through
 * the getters once execute returns without a FormException. execute narrows the refs of the
 * selected commit to branches. It then offers to switch to the only one, or lets the user pick
 * among several. When no branch ends up chosen, it asks for a new local branch name. createPanel
 * lays out the reference tree above a checkbox for discarding local changes. The selected branch,
 * new name, create flag and commit are kept in fields between execute and the getter calls.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

final class CheckOutCommitAction
  extends ToolPage
{
  private final TagBranchDialog             checkOutPanel;
  private final DateOptions       discardCheckBox;
  private final ParentWindow                                 owner;

  private GitRef selectedBranch;
  private String                                               chosenName;
  private boolean                                              chosenFlag;
  private ObjectIdKey                            checkedOutCommit;

  public CheckOutCommitAction(  RepositoryLocation         path,
                               TreeContext recentPaths,
                               ParentWindow             window)
  {
    super(path, recentPaths, window);

    checkOutPanel =
      new TagBranchDialog(
        CheckOutTexts.getCheckOutName(),
        "Check Out",
        "Commit (don't switch to a branch)",
        "Probably it's better switching to a branch.",
        window);

    discardCheckBox =
      new DateOptions("Throw away local changes");

    owner = window;

    setTitle(CheckOutTexts.getCheckOutName());
    getPrimaryLoader()
      .setName(CheckOutTexts.getCheckOutAction());
  }

  @Override
  protected void execute()
  throws FormException
  {
    CommitFileList list =
      getReferenceTree()
        .getBranch("Please select exactly one commit to check out.");

    // Copies the refs into a new ArrayList so that removing entries below leaves the selection's
    // own collection untouched.
    List refs =
      new ArrayList(list.getFiles());

    for (Iterator iterator = refs.iterator(); iterator.hasNext();)
    {
      GitRef gitRef = (GitRef)iterator.next();

      // Only branches stay in refs, so the size checks below count branches; tags and other refs
      // are dropped.
      if (gitRef.isBranch() == false)
      {
        iterator.remove();
      }
    }

    if (refs.size() == 1)
    {
      GitRef tagOrBranch = (GitRef)refs.get(0);
      int result =
        Dialogs.choose(
          CheckOutTexts.getCheckOutName(),
          "Do you want to switch to branch '"
          + tagOrBranch.getShortName()
          + "?",
          "You have selected a commit which is a branch '"
          + tagOrBranch.getShortName()
          + "' at the same time. Probably it's better switching to"
          + " the branch.",
          "Switch",
          "Don't Switch",
          false,
          owner);

      // 8 switches to the branch, 4 keeps the commit, anything else cancels
      if (result == 8)
      {
        selectedBranch = tagOrBranch;
        // Choosing to switch ends execute here, so neither the new-branch dialog runs nor
        // checkedOutCommit is assigned in this call.
        return;
      }
      else if (result != 4)
      {
        throw FormException.empty();
      }
    }

    // Two or more branches point at the commit, so the user picks one in the panel; cancelling
    // aborts with an empty FormException.
    if (refs.size() > 1)
    {
      checkOutPanel.setTags(refs);

      if (Dialogs.isConfirmed(checkOutPanel, owner) == false)
      {
        throw FormException.empty();
      }

      selectedBranch = checkOutPanel.getSelectedTag();
    }

    // Reached when the user kept the commit, no branch points at it, or the picked ref is not a
    // branch. A local branch name is then requested, prefilled with the ref's short name when
    // there is one.
    if (selectedBranch == null
      || selectedBranch.isBranch() == false)
    {
      String initialName =
        selectedBranch != null
          ? selectedBranch.getShortName()
          : null;

      NewBranchPanel dialog =
        new NewBranchPanel(
          initialName,
          "Switch to commit",
          BranchDialogTexts.getCreateLocalBranchMessage(),
          RefSelector.fromList(getReferenceTree().getCurrentRef().getBranches()),
          owner);

      if (Dialogs.isConfirmed(dialog, owner) == false)
      {
        throw FormException.empty();
      }

      chosenName   = dialog.getBranchName();
      chosenFlag = dialog.isBranchCreated();
    }

    // Only reached when no single branch was switched to, so the commit id is recorded for a
    // detached or new-branch checkout.
    checkedOutCommit = list.getStatusEntry();
  }

  @Override
  protected JComponent createPanel()
  {
    // The checkbox and the reference tree are registered with one mnemonic assigner and flushed
    // before the components are laid out.
    MnemonicAssigner context =
      MnemonicAssigner.create();

    discardCheckBox.addTo(context);
    getReferenceTree().applyTo(context);

    context.flush();

    FormBuilder b =
      new FormBuilder();

    b.getRightGap();
    b.addRelatedGapRow();
    b.addRow();
    b.addFillColumn();
    b.add(
      getReferenceTree().createPanel(),
      0,
      0);
    b.add(
      discardCheckBox.getComponent(),
      2,
      0,
      1,
      1,
      true,
      true,
      true,
      false);

    JComponent result =
      b.build();

    return result;
  }

  public GitRef getSelectedBranch()
  {
    return selectedBranch;
  }

  public String getChosenName()
  {
    return chosenName;
  }

  public boolean isChosenFlag()
  {
    return chosenFlag;
  }

  public ObjectIdKey getCheckedOutCommit()
  {
    return checkedOutCommit;
  }

  /**
   * Reads the checkbox live, so it reflects its state at the time of the call, not a value saved
   * by execute.
   */
  public boolean isDiscardChecked()
  {
    return discardCheckBox.isSelected();
  }
}
