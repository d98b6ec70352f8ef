/*
 * Dialog task that asks which side of a repository file, previous or new content, to compare with
 * a local file, and which local file to use. The constructor enables each option from its flag and
 * preselects one, and createPanel lays out the two options and the file chooser. execute only
 * checks that a regular file is chosen and otherwise raises a FormException tied to the chooser
 * field. Callers then read the choice through isPreviousSelected and getLocalFile.
 */
package norterex;

import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

final class LocalFileCompareDialog extends CheckedTask {

	public LocalFileCompareDialog(boolean usePrevious, boolean useNewest,
			File signatureFile, ParentWindow parent) {
		super(new ErrorDisplayHandler(parent));
		setTitle(LogStrings.getCompareWithWorkingTreeText());

		getPrimaryLoader().setName(LogStrings.getCompareLabel());

		ButtonGroup group = new ButtonGroup();

		previousContent = new RadioOption(
				"Previous file content", group);
		previousContent.setEnabled(usePrevious);

		newContent = new RadioOption(
				"New file content", group);
		newContent.setEnabled(useNewest);

		FileReadabilityValidator selector = 
			new FileReadabilityValidator("Select Local File", parent);
		FileResolver chooser = FileChooserBase.create(null, selector, 
				"Select Local File");
		localFileChooser = new FileChooserField2(
				"With Local File", chooser, parent);
		// The passed signatureFile presets the chooser field.
		localFileChooser.setFile(signatureFile);

		// New content is preferred when enabled; otherwise previous content is selected even if it
		// is disabled as well.
		if (newContent.isEnabled())
			newContent.select();
		else
			previousContent.select();
	}

	@Override
	protected void execute() throws FormException {
		File localFile = localFileChooser.getFile();
		// A null choice, a directory or a path that does not exist all fall through to the
		// exception.
		if (localFile != null && localFile.isFile())
			return;

		// no local file available
		throw new FormException(localFileChooser,
				"No (valid) local file selected.",
				"Please select the local file that you want to compare with the repository file content.");
	}

	@Override
	protected JComponent createPanel() {
		// All three controls register with the same assigner before flush, so their mnemonics are
		// assigned together.
		MnemonicAssigner chars = MnemonicAssigner.create();

		previousContent.addTo(chars);
		newContent.addTo(chars);
		localFileChooser.addTo(chars);

		chars.flush();

		FormBuilder fb = new FormBuilder();

		fb.getBottomGap();
		fb.getMinHeight();
		fb.getHeightGap();
		fb.getCenterGap();
		fb.getWidthGap();
		fb.getCenterGap();
		fb.getLeftGap(Metrics.getCurrent().getGroupGap());
		fb.getCenterGap();
		fb.add(Formatter.createLabel("Compare"), 0, 0);
		fb.add(previousContent.getToolbar(), 0, 2, 1, 1, true, true,
				true, false);
		fb.add(newContent.getToolbar(), 2, 2, 1, 1, true, true, true,
				false);
		fb.add(localFileChooser.getLabel(), 4, 0);
		fb.add(localFileChooser.getComponent(), 4, 2);

		return fb.getComponent();
	}

	@Override
	protected void onShow() {
		super.onShow();
		// The file chooser field is activated each time the dialog is shown, after the base
		// class's onShow.
		localFileChooser.activate(false);
	}

	public boolean isPreviousSelected() {
		return previousContent.isSelected();
	}

	public File getLocalFile() {
		return localFileChooser.getFile();
	}

	private final RadioOption previousContent;
	private final RadioOption newContent;
	private final FileChooserField2 localFileChooser;
}
