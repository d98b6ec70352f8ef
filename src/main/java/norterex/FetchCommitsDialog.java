/*
 * Dialog that picks a remote and whether to merge the fetched commits, commit the merge and update
 * submodules, seeded from and written back to shared fetch settings. Unchecking merge disables and
 * clears the commit box while remembering its state, and checking merge again restores it.
 */
package norterex;

import java.util.List;

import javax.swing.JComponent;

final class FetchCommitsDialog extends LabeledFieldPanel implements StatusListener2 {
	private final ComboBoxField remoteCombo;
	private final DateOptions mergeBox;
	private final DateOptions commitBox;
	private final DateOptions submodulesBox;

	private final FetchSettings settings;

	private boolean lastCommitState = true;

	public FetchCommitsDialog(List remotes, FetchSettings settings, boolean canMerge) {
		super("Fetch commits from a remote repository", "Select the remote repository and whether to merge changes (pull) or not (pure fetch).");

		// At least one remote is required; an empty or null list fails here.
		Checks.check((remotes != null) && (remotes.size() > 0));

		remoteCombo = new ComboBoxField(FetchTexts.getRemoteRepositoryTitle(), FetchCommand.createDialogFactory());
		remoteCombo.setItems(remotes);
		mergeBox = new DateOptions(FetchTexts.getMergeFetchedLabel());
		commitBox = new DateOptions(FetchTexts.getCommitMergedLabel());
		submodulesBox = new DateOptions(FetchTexts.getUpdateSubmodulesTitle());

		this.settings = Checks.notNull(settings);

		setTitle(FetchTexts.getFetchTitle());
		getMessageArea().setMessage(FetchTexts.getRemoteConfigHint());

		mergeBox.setEnabled(canMerge);
		// When merging is impossible both merge and commit start cleared, and commit stays
		// disabled unless merge starts selected.
		mergeBox.setSelected(settings.isMerge() && canMerge);

		commitBox.setSelected(settings.isCommitEnabled() && canMerge);
		commitBox.setEnabled(mergeBox.isSelected() && canMerge);
		submodulesBox.setSelected(settings.isUpdateSubmodules());

		mergeBox.addListener(this);
	}

	public void changed(ConfigurablePanel source) {
		if (mergeBox.isSelected()) {
			commitBox.setSelected(lastCommitState);
			commitBox.setEnabled(true);
		} else {
			// Saved before clearing so checking merge again restores what the user had chosen;
			// lastCommitState starts true.
			lastCommitState = commitBox.isSelected();
			commitBox.setSelected(false);
			commitBox.setEnabled(false);
		}
	}

	@Override
	protected JComponent createInputComponent() {
		MnemonicAssigner ex = MnemonicAssigner.create();
		remoteCombo.addTo(ex);
		mergeBox.addTo(ex);
		commitBox.addTo(ex);
		submodulesBox.addTo(ex);
		ex.flush();

		FormBuilder n = new FormBuilder();
		n.addIndentColumn();
		n.addFillColumn();

		// Four content rows, each followed by a related gap row, so the fields sit at rows 0, 2, 4
		// and 6.
		n.addRow();
		n.addRelatedGapRow();
		n.addRow();
		n.addRelatedGapRow();
		n.addRow();
		n.addRelatedGapRow();
		n.addRow();
		n.addRelatedGapRow();

		n.add(FormBuilder.createEditorPanel(remoteCombo), 0, 0, 1, 2);
		n.add(mergeBox.getComponent(), 2, 0, 1, 2, true, true, true, false);
		// Only the commit box starts in the second column, so it sits indented beneath the merge
		// box.
		n.add(commitBox.getComponent(), 4, 1, 1, 1, true, true, true, false);
		n.add(submodulesBox.getComponent(), 6, 0, 1, 2, true, true, true, false);

		return n.build();
	}

	@Override
	protected void setResult(int buttonId) {
		super.setResult(buttonId);

		// A disabled box keeps the stored setting, so with canMerge false the saved merge and
		// commit choices survive the dialog.
		boolean merge = mergeBox.isEnabled() ? mergeBox.isSelected() : settings.isMerge();
		boolean commit = commitBox.isEnabled() ? commitBox.isSelected() : settings.isCommitEnabled();
		boolean updateSubmodules = submodulesBox.isEnabled() ? submodulesBox.isSelected() : settings.isUpdateSubmodules();
		settings.setOptions(merge, commit, updateSubmodules);
	}

	public Remote getSelectedRemote() {
		return (Remote) remoteCombo.getSelectedItem();
	}

	public boolean isMerge() {
		return mergeBox.isEnabled() && mergeBox.isSelected();
	}

	public boolean isCommit() {
		return commitBox.isEnabled() && commitBox.isSelected();
	}

	public boolean isUpdateSubmodules() {
		return submodulesBox.isEnabled() && submodulesBox.isSelected();
	}
}
