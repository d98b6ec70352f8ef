/*
 * A text field with a browse action. Browsing asks a FileResolver for a file, starting from the
 * path currently typed. It then writes the chosen absolute path back, runs the field's update hook
 * and passes the file to every FileHandler in the listener list. getFile and setFile convert
 * between the text and a File.
 */
package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

/*
 * Text field with a browse button for choosing a file.
 */
public final class FileChooserField2 extends ValidatedTextField {
	private final List<FileHandler> listeners = new ArrayList();
	private final FileResolver chooser;
	private final ParentWindow context;

	public FileChooserField2(String path, FileResolver handler,
			ParentWindow parent) {
		super(path);
		this.chooser = Checks.notNull(handler);
		this.context = Checks.notNull(parent);
		this.getDecorator().setPresentation(Icons.getBrowseIcon(),
				UiMessages.getBrowse());
	}

	@Override
	protected void resetState() {
		// An empty field gives a null starting file, so the resolver starts with no path.
		String currentPath = this.getTextOrNull();
		File inputPath = currentPath != null ? new File(currentPath) : null;
		File selectedPath = this.chooser.resolveFile(this.context, inputPath);

		// A null result leaves the text and the listeners untouched. The field is still
		// reactivated below in both cases.
		if (selectedPath != null) {
			// The absolute path is stored, so a relative selection is shown in full.
			this.setText(selectedPath.getAbsolutePath());
			this.onUpdate();

			for (FileHandler plugin : this.listeners) {
				plugin.handle(selectedPath);
			}
		}

		this.activate(true);
	}

	@Override
	protected JTextField createTextField() {
		JTextField field = super.createTextField();
		// Sets the preferred width to 30 columns.
		field.setColumns(30);
		FileDropListener.installFileDrop(field);
		new AutoComplete(field, false);
		return field;
	}

	public File getFile() {
		String path = this.getTextOrNull();
		// Returns null when the field is empty.
		return path == null ? null : new File(path);
	}

	public void setFile(File path) {
		// A null file clears the field. Otherwise getPath keeps the path exactly as given, with no
		// absolute conversion.
		this.setText(path != null ? path.getPath() : null);
	}
}
