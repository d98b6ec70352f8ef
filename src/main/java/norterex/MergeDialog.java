package norterex;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

/**
 * Dialog for pushing local branch commits to a remote repository.
 */
final class MergeDialog extends LabeledFieldPanel implements StatusListener2 {
    /**
     * The combobox to select the remote to push to.
     */
    private final ComboBoxField localBranches;

    /**
     * The radio button to select the current branch only.
     */
    private final RadioOption currentBranchButton;

    /**
     * The radio button to select all matching branches only.
     */
    private final RadioOption selectedBranchesButton;

    /**
     * The radio button to use a custom branch selection.
     */
    private final RadioOption allBranchesButton;

    /**
     * The table to select the branches to push.
     */
    private final RefSelector branchTable;

    /**
     * The force push check box.
     */
    private final DateOptions forcePushCheckBox;

    /**
     * The help topic to use.
     */
    private final ParentWindow helpTopic;

    /**
     * The current branch tracking.
     */
    private final RepoSettings currentBranchTracking;

    /**
     * The setting that remembers whether the current branch option is selected.
     */
    private final Toggleable listener;

    /**
     * Whether to configure tracking or not.
     */
    private boolean configureTracking;

    /**
     * Create a new dialog.
     *
     * @param remotes    the list of remote repositories
     * @param branch     the current branch, or <code>null</code> if none exists
     * @param context    the change context
     * @param listener   the setting that remembers whether the current branch option is selected
     * @param repository the repository
     * @param helpTopic  the help topic to use
     */
    public MergeDialog(final List remotes, final norterex.Branch branch, final ChangeSink context, final Toggleable listener, final TablePanel repository, final ParentWindow helpTopic) {
        // The title and header texts are replaced at the end of the constructor by setDescription
        // and the header label.
        super("Push local commits to remote repository", "Select the local branch(es) to push.");

        // At least one remote is required; an empty or null list fails this check.
        Checks.check(remotes != null && remotes.size() > 0);

        this.helpTopic = helpTopic;
        this.localBranches = new ComboBoxField(BranchSet.getTargetRepositoryTitle(), FetchCommand.createDialogFactory());
        this.listener = listener;
        final ButtonGroup buttonGroup = new ButtonGroup();
        this.currentBranchButton = new RadioOption(BranchSet.getPushCurrentBranchOnlyLabel(), buttonGroup);
        this.selectedBranchesButton = new RadioOption(BranchSet.getPushMatchingBranchesLabel(), buttonGroup);
        this.allBranchesButton = new RadioOption(BranchSet.getPushSelectedBranchesLabel(), buttonGroup);
        this.branchTable = RefSelector.createForModel(false, context, repository);
        this.forcePushCheckBox = new DateOptions("Force pushing (even if it's not fast-forward)");
        // Several rows of the branch table can be selected.
        this.branchTable.setMultipleSelection();

        this.localBranches.setItems(remotes);
        this.branchTable.setListener(branch);
        this.configureTracking = false;
        // Without a branch, the only option left enabled is selectedBranchesButton.
        // allBranchesButton is disabled too, so the branch table also stays disabled.
        if (branch == null) {
            this.currentBranchButton.setEnabled(false);
            this.allBranchesButton.setEnabled(false);
            this.selectedBranchesButton.select();
            this.currentBranchTracking = null;
        } else {
            this.currentBranchTracking = branch.getRepository2().getState().getModel();
            // The current-branch option needs tracking state with a source. getSelectedBranches
            // returns that source for this option. This is also why currentBranchTracking is
            // non-null whenever currentBranchButton is selected.
            if (this.currentBranchTracking == null || this.currentBranchTracking.getSource() == null) {
                this.currentBranchButton.setEnabled(false);
                this.selectedBranchesButton.select();
            } else if (listener.isEnabled()) {
                this.currentBranchButton.select();
            } else {
                this.selectedBranchesButton.select();
            }
        }

        // Listeners are added only after the initial selection is made. The call below then brings
        // the table's enabled state in line with that selection.
        this.currentBranchButton.addListener(this);
        this.selectedBranchesButton.addListener(this);
        this.allBranchesButton.addListener(this);
        this.branchTable.addSelectionListener(new SelectionRefreshListener(this));
        updateTrackingSelection();

        setTitle(BranchSet.getPushText());
        getTitleLabel().setText(BranchSet.getPushMenuLabel());
    }

    public void changed(final ConfigurablePanel target) {
        // This must run before the validation, because getBranchSelectionError reads the table's
        // enabled state.
        updateTrackingSelection();
        setValue(getBranchSelectionError(), true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected JComponent createInputComponent() {
        final MnemonicAssigner buttons = MnemonicAssigner.create();

        this.localBranches.addTo(buttons);

        this.currentBranchButton.addTo(buttons);
        this.selectedBranchesButton.addTo(buttons);
        this.allBranchesButton.addTo(buttons);
        this.forcePushCheckBox.addTo(buttons);

        buttons.flush();

        final FormBuilder p = new FormBuilder();
        p.addLabelColumn();
        p.addGapColumn();
        p.addFillColumn();
        p.addRow();
        p.addRelatedGapRow();
        p.addRow();
        p.addRelatedGapRow();
        p.addRow();
        p.addRelatedGapRow();
        p.addRow();
        p.addRelatedGapRow();
        p.addRow();
        p.addRelatedGapRow();
        p.addRow();

        // The editors sit on even rows 0 to 10; odd rows are the gaps added above. The options and
        // the table span 3 columns.
        p.addEditorAt(this.localBranches, 0, 0);

        p.add(this.currentBranchButton.getToolbar(), 2, 0, 1, 3, true, true, true, false);
        p.add(this.selectedBranchesButton.getToolbar(), 4, 0, 1, 3, true, true, true, false);
        p.add(this.allBranchesButton.getToolbar(), 6, 0, 1, 3, true, true, true, false);
        p.add(FormBuilder.wrap(this.branchTable.buildComponent(false, 5, 300)), 8, 0, 1, 3);

        p.add(this.forcePushCheckBox.getComponent(), 10, 0, 1, 3, true, true, true, false);

        return p.build();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void markStarted() {
        // currentBranchTracking is non-null here, because currentBranchButton can only be selected
        // when tracking has a source.
        if (this.currentBranchButton.isSelected() && this.currentBranchTracking.getDestination() == null) {
            final int answer = Dialogs.choose(getTitle(), "Do you want to configure tracking for the current branch?", "For your current branch tracking (its corresponding remote branch) has not been configured yet. Configuring tracking will keep your local branches in sync with the remote branches.", "Configure", "Skip", false, this.helpTopic);
            // 1 cancels the push
            if (answer == 1) {
                return;
            }
            // Any answer other than 1 goes ahead with the push; tracking is configured only for
            // answer 8.
            this.configureTracking = answer == 8;
        }
        // At most one of the two prompts is shown. The table is enabled only while
        // allBranchesButton is selected, and the radio group excludes currentBranchButton at that
        // time.
        if (this.branchTable.isEnabled2()) {
            final List branches = this.branchTable.getRefs();
            // getBranchSelectionError reports an empty table, so by now at least one ref is
            // expected.
            Checks.check(branches.size() > 0);
            boolean hasUntrackedBranches = false;
            for (final Iterator i = branches.iterator(); i.hasNext();) {
                final HeadState result = (HeadState) i.next();
                // A null parent marks a branch without tracking. One such branch is enough to ask.
                if (result.getParent() == null) {
                    hasUntrackedBranches = true;
                    break;
                }
            }
            if (hasUntrackedBranches) {
                final int answer = Dialogs.choose(getTitle(), "Do you want to configure tracking for the selected branch(es)?", "You have selected at least one local branch for which tracking (its corresponding remote branch) has not been configured yet. Configuring tracking will keep your local branches in sync with the remote branches.", "Configure", "Skip", false, this.helpTopic);
                if (answer == 1) {
                    return;
                }
                this.configureTracking = answer == 8;
            }
        }
        super.markStarted();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void resetResult() {
        super.resetResult();
        // Force push is always cleared on reset, so it never carries over to the next use.
        this.forcePushCheckBox.setSelected(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onShow() {
        super.onShow();
        // Moves the focus to whichever radio option is selected. The selection event below then
        // loads the branches into the table.
        RadioOption.findSelected(new RadioOption[]{this.currentBranchButton, this.selectedBranchesButton, this.allBranchesButton}).activate(false);
        this.branchTable.fireSelectionChanged();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void setResult(final int value) {
        super.setResult(value);
        // The preference is stored only while the option is enabled. A disabled option therefore
        // never overwrites the remembered choice with false.
        if (this.currentBranchButton.isEnabled()) {
            this.listener.setEnabled(this.currentBranchButton.isSelected());
        }
    }

    /**
     * Return the remote to push to.
     *
     * @return the remote
     */
    public Remote getSelectedRemote() {
        return (Remote) this.localBranches.getSelectedItem();
    }

    /**
     * Return the selected branches to push. If the current branch only has been specified, the local branch being tracked is returned.
     *
     * @return the branches to push, or <code>null</code> if none
     */
    public List getSelectedBranches() {
        // Returns a single-element list with the tracking source, not anything chosen in the
        // table.
        if (this.currentBranchButton.isSelected()) {
            return Collections.singletonList(this.currentBranchTracking.getSource());
        }
        // A disabled table means selectedBranchesButton is in use, which yields null rather than a
        // list.
        if (!this.branchTable.isEnabled2()) {
            return null;
        }
        final List rows = this.branchTable.getSelectedList();
        // An empty selection is reported as null, never as an empty list.
        return rows.isEmpty() ? null : rows;
    }

    /**
     * Return whether to create tracking information.
     *
     * @return whether to create tracking information
     */
    public boolean isConfigureTracking() {
        return this.configureTracking;
    }

    /**
     * Return whether the push operation is forced.
     *
     * @return whether the push operation is forced
     */
    public boolean isForcePush() {
        return this.forcePushCheckBox.isSelected();
    }

    /**
     * Return a validation error for the custom branch selection.
     *
     * @return the error message, or <code>null</code> if no error
     */
    final String getBranchSelectionError() {
        // This is an error only when the table is enabled and holds no refs. It checks getRefs,
        // while getSelectedBranches reads getSelectedList.
        return this.branchTable.isEnabled2() && this.branchTable.getRefs().isEmpty() ? "Select the branch(es) to push." : null;
    }

    /**
     * Enable the branch table only if the custom branch selection is selected.
     */
    private void updateTrackingSelection() {
        // The table is enabled only for allBranchesButton. Every other option disables it.
        final boolean selected = this.allBranchesButton.isSelected();
        this.branchTable.setEnabled2(selected);
    }
}
