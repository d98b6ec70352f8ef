/*
 * Dialog panel for saving a stash. It holds a message field and a keep-index check box, and its
 * title and primary button text come from StashTexts. Callers read the entered values through
 * getMessage and isKeepIndex.
 */
package norterex;

import javax.swing.JComponent;

final class StashOptionsPanel extends LabeledFieldPanel {

	private final FilteredTextField messageField = CommitPanel2.createMessageField("Message");

	private final DateOptions keepIndexCheckBox = new DateOptions("Keep index files");

	public StashOptionsPanel() {
		super("Save working tree changes away and clean the tree",
				"The saved stash can be applied later. Entering a message is recommended for easier distinguishing of stashes.");

		setTitle(StashTexts.getSaveStashName());
		getPrimaryLoader().setName(StashTexts.getSaveButtonText());
	}

	@Override
	protected JComponent createInputComponent() {
		// Both fields register with one assigner before layout, so flush can give their mnemonics
		// without collisions.
		MnemonicAssigner mnemonicAssigner = MnemonicAssigner.create();
		messageField.addTo(mnemonicAssigner);
		keepIndexCheckBox.addTo(mnemonicAssigner);
		mnemonicAssigner.flush();

		FormBuilder builder = new FormBuilder();
		builder.addFillColumn();
		builder.addRow();
		builder.addRelatedGapRow();
		builder.getRightGap();
		builder.addRelatedGapRow();
		builder.addRow();

		builder.add(messageField.getLabel(), 0, 0, 1, 1, true, true, true, false);
		builder.add(keepIndexCheckBox.getComponent(), 4, 0, 1, 1, true, true, true, false);
		// The message field's input component goes in the same row as its label.
		builder.add(messageField.getComponent(), 2, 0);
		return builder.getPanel();
	}

	public String getMessage() {
		return messageField.getTextOrNull();
	}

	public boolean isKeepIndex() {
		return keepIndexCheckBox.isSelected();
	}
}
