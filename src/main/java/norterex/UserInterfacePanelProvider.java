package norterex;

import javax.swing.JComponent;

/**
 * Preferences page "User Interface": the date and time formats and how many files may be opened
 * at once.
 */
final class UserInterfacePanelProvider implements TitledComponent {

	private final DateTimeFormatPanel dateTimePanel = new DateTimeFormatPanel();
	// The same bounds EditorSettings.setMaxOpenFiles clamps to.
	private final SpinnerField maxOpenFilesField = SpinnerField.create("Maximum number of files to open at once:", 1, 100);

	public String getTitle() {
		return "User Interface";
	}

	public JComponent getComponent() {
		MnemonicAssigner assigner = MnemonicAssigner.create();
		dateTimePanel.setFormat(assigner);
		maxOpenFilesField.getLabelled().decorate(assigner);
		assigner.flush();

		FormBuilder builder = new FormBuilder();
		builder.addLabelColumn();
		builder.addFillColumn();
		builder.addRow();
		builder.addUnrelatedGapRow();
		builder.addRow();

		builder.add(dateTimePanel.createPanel("Pattern letters: yyyy year, MM month, dd day, HH hour (0-23),\n"
				+ "hh hour (1-12), a AM/PM, mm minute, ss second; text in '...' is shown as it is."), 0, 0, 1, 2);
		builder.add(maxOpenFilesField.getLabelled(), 2, 0);
		return builder.build();
	}

	public void load(DateTimeFormats formats, EditorSettings editorSettings) {
		dateTimePanel.setValues(formats);
		maxOpenFilesField.setValue(editorSettings.getMaxOpenFiles());
	}

	/**
	 * A pattern field that can't be read stops the save before anything is written.
	 */
	public void save(DateTimeFormats formats, EditorSettings editorSettings) throws FormException {
		dateTimePanel.saveTo(formats);
		editorSettings.setMaxOpenFiles(maxOpenFilesField.getValue());
	}
}
