/*
 * A settings page titled "Commit" with two checkbox options under a "Suggest to" label. Mnemonics
 * are assigned to both options together, and the options' selection is copied from StatusOptions
 * and written back to it.
 */
package norterex;

import javax.swing.JComponent;

public final class CommitPanel implements TitledComponent {

	private final DateOptions removeMissingAction = new DateOptions("Remove missing files");
	private final DateOptions addUntrackedAction = new DateOptions("Add untracked files");

	public String getTitle() {
		return "Commit";
    }

	public JComponent getComponent() {
		// Both options are added to the same group before flush, so their mnemonics are assigned
		// together and do not collide.
		MnemonicAssigner group = MnemonicAssigner.create();

		removeMissingAction.addTo(group);
		addUntrackedAction.addTo(group);
		
		group.flush();

		FormBuilder builder = new FormBuilder();

		builder.getLeftGap();
		builder.getWidthGap();
		builder.getLeftGap();
		builder.getTopGap();
		builder.getMinHeight();
		builder.getHeightGap();

		builder.add(Formatter.createLabel("Suggest to"), 0, 0);
		builder.add(addUntrackedAction.getComponent(), 0, 2, 1, 1, true, true, true, false);
		builder.add(removeMissingAction.getComponent(), 2, 2, 1, 1, true, true, true, false);

		return builder.getComponent();
    }

	/**
	 * saveSettings is the exact mirror: missing maps to the remove option and untracked to the add
	 * option.
	 */
	public void loadSettings(StatusOptions preferences) {
		removeMissingAction.setSelected(preferences.isMissing());
		addUntrackedAction.setSelected(preferences.isUntracked());
    }

	public void saveSettings(StatusOptions preferences) {
		preferences.setMissing(removeMissingAction.isSelected());
		preferences.setUntracked(addUntrackedAction.isSelected());
    }

}
