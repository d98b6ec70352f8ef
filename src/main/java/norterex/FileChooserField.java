/*
 * Path text field with a folder-icon button that opens a file chooser; the created text field also
 * gets directory drop handling and auto-completion.
 */
package norterex;

import java.io.File;

import javax.swing.JTextField;

public class FileChooserField extends ValidatedTextField {

	private final boolean appendMode;
	private final ParentWindow chooserSettings;

	public FileChooserField(String label, ParentWindow settings) {
		this(label, settings, false);
	}

	/**
	 * appendMode joins several paths with ';', and the public constructor always passes false.
	 */
	private FileChooserField(String label, ParentWindow settings, boolean appendMode) {
		super(label);
		chooserSettings = Checks.notNull(settings);
		this.appendMode = appendMode;
		setColumnCount(30);
		getDecorator().setPresentation(Icons.getFolderIcons().getIcon(false), UiMessages.getSelect());
	}

	@Override
	protected JTextField createTextField() {
		JTextField field = super.createTextField();
		FileDropListener.installDirectoryDrop(field);
		new AutoComplete(field, true);
		return field;
	}

	@Override
	protected void resetState() {
		// The chooser starts from the text as entered, not made absolute; a null result leaves the
		// text alone, but the field is still activated.
		File file = FileChooserDialog2.showFileDialog(getFile(false), chooserSettings);
		if (file != null) {
			String newValue = file.getAbsolutePath();
			String oldFolder = getTextOrEmpty().trim();
			// In append mode, text "/a" and a chosen "/b" give "/a;/b", while blank text simply
			// takes "/b".
			if ((appendMode) && (oldFolder.length() > 0))
				setText(new StringBuilder(oldFolder).append(';').append(newValue).toString());
			else
				setText(newValue);
			onUpdate();
		}
		activate(true);
	}

	public File getFile(boolean asAbsoluteFile) {
		String text = getTextOrNull();
		if (text == null) {
			return null;
		} else {
			File file = new File(text);
			return asAbsoluteFile ? file.getAbsoluteFile() : file;
		}
	}

	public void setFile(File file) {
		setText(file != null ? file.getAbsolutePath() : null);
	}

}
