/*
 * Lets the user choose the branch the working tree switches to. Options for merging
 * tracking-branch changes and discarding local changes are offered alongside. Selection changes in
 * the ref selector update the prompt text and the merge checkbox; a double-click triggers the
 * primary button. markStarted reads the selected ref. For an ItemDescriptor it first asks for a
 * local branch name, and cancelling stops the start. The getters then report the target branch
 * name, the previous name when a new one was chosen, and the checkbox states.
 */
package norterex;

import javax.swing.JComponent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SwitchBranchAction3
  extends LabeledFieldPanel
  implements ListSelectionListener
{
  private final ParentWindow    host;
  private final RefSelector   branchSelector;
  private final DateOptions  mergeCheckBox;
  private final DateOptions  discardCheckBox;

  private RefRange selectedBranch;
  private String                     chosenName;
  private boolean                    chosenFlag;

  public static NewBranchPanel createRemoteBranchSwitch( String branchName, StringResolver   mappingResolver, ParentWindow                        window)
  {
    NewBranchPanel panel =
      new NewBranchPanel(
        branchName,
        "Switch to remote branch",
        BranchDialogTexts.getCreateLocalBranchMessage(),
        mappingResolver,
        window);

    return panel;
  }

  public SwitchBranchAction3( RepositoryLocation path, ChangeSink recentPaths, TablePanel statusTable, ParentWindow window)
  {
    super(
      "Switch the working tree to a different branch",
      getPromptText());

    host = window;

    mergeCheckBox = new DateOptions("Merge changes from tracking branch");
    // The merge option stays disabled until updateMergeCheckBox sees a selected HeadState with a
    // parent.
    mergeCheckBox.setEnabled(false);

    branchSelector = RefSelector.createForModel(true, recentPaths, statusTable);
    branchSelector.setListener(path);

    discardCheckBox =
      new DateOptions("Throw away local changes");

    setTitle(Platform.getSwitchBranchTitle());
    getPrimaryLoader()
      .setName("Switch");
    getPrimaryLoader()
      .setEnabled(false);

    // Double-clicking a ref in the selector fires the primary Switch button.
    branchSelector.installDoubleClick(getPrimaryLoader());
    branchSelector.addSelectionListener(this);
  }

  public void valueChanged( ListSelectionEvent e)
  {
    // The prompt is shown while nothing is selected and cleared with null once a ref is selected.
    setValue(
      branchSelector.getSelectedRef() == null ? getPromptText() : null,
      true);

    updateMergeCheckBox();
  }

  @Override
  protected JComponent createInputComponent()
  {
    MnemonicAssigner context = MnemonicAssigner.create();
    mergeCheckBox.addTo(context);
    discardCheckBox.addTo(context);
    context.flush();

    FormBuilder b =
      new FormBuilder();

    b.addLabelColumn();
    b.addGapColumn();
    b.addLabelColumn();
    b.addRow();
    b.addRelatedGapRow();
    b.addRow();
    b.getRightGap();
    // The selector occupies row 0 across the four columns; the two checkboxes share row 2 in the
    // label columns 0 and 2.
    b.add(
      branchSelector.buildComponent(false, 5, 300),
      0,
      0,
      4,
      1);
    b.add(
      mergeCheckBox.getComponent(),
      0,
      2);

    b.add(
      discardCheckBox.getComponent(),
      2,
      2);

    JComponent result = b.build();
    return result;
  }

  @Override
  protected void markStarted()
  {
    // Resets the results of any previous run so a stale chosen name or flag cannot carry over.
    chosenName    = null;
    selectedBranch = (RefRange)branchSelector.getSelectedRef();
    chosenFlag   = false;

    // An ItemDescriptor ref needs a local branch name first; the dialog is prefilled with the
    // short name of the range's from ref.
    if (selectedBranch instanceof ItemDescriptor)
    {
      NewBranchPanel dialog =
        createRemoteBranchSwitch(
          selectedBranch.getFrom().getShortName(),
          branchSelector.createSelectionModel(),
          host);

      if (Dialogs.isConfirmed(dialog, host) == false)
      {
        // Cancelling returns without calling super.markStarted, so the start does not proceed and
        // chosenName stays null.
        return;
      }

      chosenName   = dialog.getBranchName();
      chosenFlag = dialog.isBranchCreated();
    }

    super.markStarted();
  }

  @Override
  protected void onShow()
  {
    super.onShow();
    // Firing a selection change on show makes the prompt and merge checkbox match the initial
    // selection.
    branchSelector.fireSelectionChanged();
  }

  public String getBranchName()
  {
    // Requires markStarted to have run, since selectedBranch is null before that. Selecting
    // "origin/dev" and entering "dev" returns "dev"; without a chosen name the ref's own short
    // name is returned.
    return
      chosenName != null
        ? chosenName
        : selectedBranch.getFrom().getShortName();
  }

  public boolean isChosenFlag()
  {
    return chosenFlag;
  }

  public String getPreviousBranchName()
  {
    // A previous name exists only when a new local name was chosen; it is then the selected ref's
    // short name.
    if (chosenName == null)
    {
      return null;
    }
    else
    {
      return selectedBranch.getFrom().getShortName();
    }
  }

  public boolean isMergeChecked()
  {
    return mergeCheckBox.isSelected();
  }

  public boolean isDiscardChecked()
  {
    return discardCheckBox.isSelected();
  }

  /**
   * Remembers the merge choice while the checkbox is forced off; it starts true, so the first
   * enable shows it selected.
   */
  private transient boolean savedMergeState = true;

  private void updateMergeCheckBox()
  {
    Node ref = branchSelector.getSelectedRef();
    boolean existingBranch = false;

    if (ref instanceof HeadState)
    {
      HeadState head = (HeadState)ref;
      // Only a HeadState with a parent counts as an existing branch; every other selection,
      // including none, does not.
      existingBranch = (head.getParent() != null);
    }

    // Nothing changes when the enabled state already matches, so the saved choice is not
    // overwritten on repeated events.
    if (mergeCheckBox.isEnabled() == existingBranch)
    {
      return;
    }

    if (existingBranch)
    {
      mergeCheckBox.setSelected(savedMergeState);
      mergeCheckBox.setEnabled(true);
    }
    else
    {
      // The current choice is saved before forcing it off, so it can be restored when an existing
      // branch is selected again.
      savedMergeState = mergeCheckBox.isSelected();
      mergeCheckBox.setSelected(false);
      mergeCheckBox.setEnabled(false);
    }
  }

  private static String getPromptText()
  {
    return "Select the branch you want the working tree to be switched to.";
  }
}
