/*
 * Dialog task that asks which side of a change to compare, previous or new content, and which
 * local file to compare it with. The two radio options share one group; each is enabled by a
 * constructor flag, and the new-content option is preselected when it is enabled. execute only
 * validates the input: it returns normally when the chosen path is an existing regular file and
 * otherwise throws a FormException tied to the file field. Callers read the result with
 * isPreviousSelected and getLocalFile.
 */
package norterex;

import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

final class LocalFileCompareDialog extends CheckedTask {

	public LocalFileCompareDialog(boolean usePrevious, boolean useNewest,
			File signatureFile, ParentWindow parent) {
		super(new ViewModelImpl(parent));
		setDialogTitle(LogStrings.getCompareWithWorkingTreeText());

		getHeader().setHeaderText(LogStrings.getCompareLabel());

		ButtonGroup group = new ButtonGroup();

		previousContent = new RadioOption(
				"Previous file content", group);
		previousContent.setEnabled(usePrevious);

		newContent = new RadioOption(
				"New file content", group);
		newContent.setEnabled(useNewest);

		FileReadabilityValidator selector = 
			new FileReadabilityValidator("Select Local File", parent);
		FileResolver chooser = FileChooserFactory.createResolver(null, selector, 
				"Select Local File");
		localFileChooser = new FileChooserField(
				"With Local File", chooser, parent);
		localFileChooser.setFile(signatureFile);

		// When newContent is disabled, previousContent is selected even if it is disabled too.
		if (newContent.isEnabled())
			newContent.select();
		else
			previousContent.select();
	}

	@Override
	protected void execute() throws FormException {
		File localFile = localFileChooser.getFile();
		// Both a missing path and a directory fail this check.
		if (localFile != null && localFile.isFile())
			return;

		// no local file available
		throw new FormException(localFileChooser,
				"No (valid) local file selected.",
				"Please select the local file that you want to compare with the repository file content.");
	}

	@Override
	protected JComponent buildContent() {
		// All three controls register with one assigner, so their mnemonics are assigned together.
		MnemonicAssigner chars = MnemonicAssigner.create();

		previousContent.addTo(chars);
		newContent.addTo(chars);
		localFileChooser.assignMnemonics(chars);

		chars.flush();

		FormBuilder fb = new FormBuilder();

		// Grid indices count gaps: rows 0, 2 and 4 hold content, column 0 holds labels and column
		// 2 holds fields. The two options share column 2 on rows 0 and 2, and the file chooser
		// sits on row 4 starting at column 0.
		fb.addLabelColumn();
		fb.addColumnGap();
		fb.addFillColumn();
		fb.addRow();
		fb.addRelatedRowGap();
		fb.addRow();
		fb.addUnrelatedRowGap();
		fb.addRow();
		fb.add(Formatter.createLabel("Compare",
				previousContent), 0, 0);
		fb.add(previousContent.getToolbar(), 0, 2, 1, 1, true, true,
				true, false);
		fb.add(newContent.getToolbar(), 2, 2, 1, 1, true, true, true,
				false);
		fb.add(localFileChooser, 4, 0);

		return fb.build();
	}

	@Override
	protected void onDeactivate() {
		super.onDeactivate();
		// Deactivates the file field together with the dialog.
		localFileChooser.setActive(false);
	}

	public boolean isPreviousSelected() {
		return previousContent.isSelected();
	}

	public File getLocalFile() {
		return localFileChooser.getFile();
	}

	private final RadioOption previousContent;
	private final RadioOption newContent;
	private final FileChooserField localFileChooser;
}
