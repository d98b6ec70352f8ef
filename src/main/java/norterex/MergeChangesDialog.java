/*
 * Asks the user where to merge from and how to merge: the tracking branch or a ref picked in a
 * tree, and fast-forward, real merge or squash. The constructor restores the earlier choices from
 * SettingsHolder, and setResult writes the current ones back. Source-option changes and picker
 * selections call updateValidity, which shows a message while no commit is chosen. After the
 * dialog closes, callers read isSquash, isFastForward and createMergeSource to run the merge.
 */
package norterex;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

final class MergeChangesDialog extends LabeledFieldPanel implements StatusListener2
{
  private final RadioOption branchOption;
  private final RadioOption otherOption;

  /**
   * Tree of refs for the "Other branch or commit" choice; its single selected branch becomes the
   * merge source.
   */
  final ReferenceTree commitPicker;

  private final RadioOption fastForwardOption;
  private final RadioOption realMergeOption;
  private final RadioOption squashOption;

  private final SettingsHolder settings;

  /**
   * Destination read from the repository model when the dialog is built; null means there is no
   * tracking branch and the first option cannot be used.
   */
  private final GitRef trackingTarget;

  public MergeChangesDialog(final Branch currentBranch, final TreeContext commitRefs, final SettingsHolder settings, final ParentWindow context)
  {
    super("Merge changes from a branch", "Select from which branch or commit you want to merge and choose the type of merge.");

    this.settings = settings;

    // The two groups are separate, so the source choice and the strategy choice are made
    // independently.
    final ButtonGroup group1 = new ButtonGroup();

    branchOption = new RadioOption("Tracking branch", group1);
    otherOption = new RadioOption(Formatter.format("Other branch or commit"), group1);

    commitPicker = new ReferenceTree(currentBranch, commitRefs, context);

    final ButtonGroup group2 = new ButtonGroup();

    fastForwardOption = new RadioOption("Fast-forward, if possible (only updating the branch pointer)", group2);
    realMergeOption = new RadioOption("Record sources to prepare real merge commit", group2);
    squashOption = new RadioOption("Don't record sources to prepare simple commit (\"squash\")", group2);

    VisibilityBinding.bindToOption(otherOption, new Activatable[] { new ToggleHandler2(this) });

    if (settings.isEnabled())
    {
      branchOption.select();
    }

    setTitle(MergeTexts.getToolbarLabel());
    getPrimaryLoader().setName(MergeTexts.getToolbarLabel());

    trackingTarget = currentBranch.getRepository2().getState().getModel().getDestination();

    // With no tracking target this option is disabled and the else branch below selects
    // otherOption, even if settings asked for the tracking branch.
    branchOption.setEnabled(trackingTarget != null);

    if (branchOption.isEnabled() && settings.isEnabled())
    {
      branchOption.select();
    }
    else
    {
      otherOption.select();
    }

    // If the stored strategy matches none of the three values, no strategy option starts out
    // selected.
    final MergeStrategy strategy = settings.getSelection();

    if (strategy == MergeStrategy.FAST_FORWARD)
    {
      fastForwardOption.select();
    }
    else if (strategy == MergeStrategy.NO_FAST_FORWARD)
    {
      realMergeOption.select();
    }
    else if (strategy == MergeStrategy.SQUASH)
    {
      squashOption.select();
    }

    branchOption.addListener(this);
    otherOption.addListener(this);
    commitPicker.getTree().addSelectionListener(new SelectionChangeListener(this));

    // Sets the first validation state, for example "No commit selected." when the other-ref option
    // starts out selected with nothing picked.
    updateValidity(false);
  }

  public void changed(final ConfigurablePanel source)
  {
    // Only the two source options affect validity; the strategy options can never leave the dialog
    // invalid.
    if (source == branchOption || source == otherOption)
    {
      updateValidity(true);
    }
  }

  @Override
  protected JComponent createInputComponent()
  {
    // All five options go to one assigner before flush, so their mnemonics are chosen together.
    final MnemonicAssigner mnemonicAssigner = MnemonicAssigner.create();

    branchOption.addTo(mnemonicAssigner);
    otherOption.addTo(mnemonicAssigner);
    fastForwardOption.addTo(mnemonicAssigner);
    realMergeOption.addTo(mnemonicAssigner);
    squashOption.addTo(mnemonicAssigner);

    mnemonicAssigner.flush();

    final FormBuilder builder = new FormBuilder();

    builder.addLabelColumn();
    builder.addGapColumn();
    builder.addLabelColumn();
    builder.addGapColumn();
    builder.addFillColumn();
    builder.addRow();
    builder.addRelatedGapRow();
    builder.addRow();
    builder.addRelatedGapRow();
    builder.getRightGap();
    builder.addUnrelatedGapRow();
    builder.addRow();
    builder.addRelatedGapRow();
    builder.addRow();
    builder.addRelatedGapRow();
    builder.addRow();

    builder.add(Formatter.createLabel("Merge"), 0, 0);

    builder.add(branchOption.getToolbar(), 0, 2, 1, 3, true, true, true, false);
    builder.add(otherOption.getToolbar(), 2, 2, 1, 3);

    builder.add(FormBuilder.wrap(commitPicker.createPanel()), 4, 0, 1, 5);

    builder.add(fastForwardOption.getToolbar(), 6, 0, 1, 5, true, true, true, false);
    builder.add(realMergeOption.getToolbar(), 8, 0, 1, 5, true, true, true, false);
    builder.add(squashOption.getToolbar(), 10, 0, 1, 5, true, true, true, false);

    return builder.build();
  }

  @Override
  protected void onShow()
  {
    super.onShow();

    // Preselects the ref name remembered by setResult, then reloads the picker's content.
    commitPicker.setSelected(settings.getTitle());
    commitPicker.refresh();
  }

  @Override
  protected void setResult(final int status)
  {
    // The choices are stored for every closing status, not only when the merge is confirmed.
    super.setResult(status);

    settings.setEnabled(branchOption.isSelected());

    final CommitFileList branch = commitPicker.getSingleBranch();

    // Only the full name of the first ref in the selection is remembered; an empty or missing
    // selection keeps the old title.
    if (branch != null && branch.getFiles().size() > 0)
    {
      settings.setTitle(((GitRef) branch.getFiles().get(0)).getFullName());
    }

    if (fastForwardOption.isSelected())
    {
      settings.setSelection(MergeStrategy.FAST_FORWARD);
    }
    else if (realMergeOption.isSelected())
    {
      settings.setSelection(MergeStrategy.NO_FAST_FORWARD);
    }
    else
    {
      // Exactly one strategy option must be selected by this point, so reaching this branch means
      // squash is the chosen one.
      Checks.check(squashOption.isSelected());
      settings.setSelection(MergeStrategy.SQUASH);
    }
  }

  public boolean isSquash()
  {
    return squashOption.isSelected();
  }

  public boolean isFastForward()
  {
    return fastForwardOption.isSelected();
  }

  /**
   * Uses the tracking target only when that option is selected and the target exists; otherwise it
   * needs a single picked branch, which Checks.notNull enforces. updateValidity flags the same
   * missing-selection case.
   */
  public RepositoryUrl createMergeSource()
  {
    if (branchOption.isSelected() && trackingTarget != null)
    {
      return trackingTarget;
    }

    final CommitFileList branch = commitPicker.getSingleBranch();

    Checks.notNull(branch);

    return new StringWrapper(branch.getStatusEntry());
  }

  void updateValidity(final boolean pending)
  {
    // An error shows only when the other-ref option is chosen with no single branch picked;
    // choosing the tracking branch is always valid.
    if (otherOption.isSelected() && commitPicker.getSingleBranch() == null)
    {
      setValue("No commit selected.", pending);
    }
    else
    {
      setValue(null, true);
    }
  }
}
