/*
 * Form page that asks for a local directory for a new repository and checks it when the page is
 * initialized. A missing entry, a non-directory or an existing Git repository fails with a
 * FormException on the path field. A non-empty directory is redirected to a subdirectory named
 * after the last segment of the dialog's current file type path, and that subdirectory must be
 * absent or empty. On success the directory is given to the dialog and the FileHolder before the
 * base page initializes.
 */
package norterex;

import java.io.File;

import javax.swing.JComponent;

final class LocalDirectoryPage extends PanelBase {

	private final FileHolder model;
	private final FileChooserField pathField;
	private final JComponent panel;

	public LocalDirectoryPage(final FileHolder model, final ParentWindow owner) {
		super("Local Directory");

		this.model = Checks.notNull(model);

		this.pathField = new FileChooserField(getTitle(), owner);
		this.updatePathFields(model.getFile());

		this.panel = this.buildPanel();
	}

	public JComponent getComponent() {
		return this.panel;
	}

	public void validateSelection(final FileSaveDialogModel dialog) throws FormException {
		File dir = this.pathField.getFile(true);
		if (dir == null) {
			throw new FormException(this.pathField,
				"No local directory selected.", "Please select an empty, local directory " +
				"for the new repository.");
		}

		if (dir.exists() && !dir.isDirectory()) {
			throw new FormException(this.pathField,
				"The selected path is not a directory.", "Please select an empty, local " +
				"directory for the new repository.");
		}

		// A path that does not exist yet passes every check and is used as is.
		if (dir.exists() && dir.list().length > 0) {
			if (GitRepositories.isGitRepository(dir)) {
				throw new FormException(this.pathField,
					"The selected directory is a Git repository.", "Please select an empty, " +
					"local directory for the new repository.");
			}

			final AbsolutePath fileType = dialog.getCurrentFileType();
			Checks.notNull(fileType);

			final String subDirectory = this.suggestedSubdirectory(fileType);
			// Example: /work with the file type path a/b/repo becomes /work/repo; with no
			// separator the non-empty /work stays and the next check rejects it.
			dir = subDirectory != null ? new File(dir, subDirectory) : dir;
			if (dir.exists() && (!dir.isDirectory() || dir.list().length > 0)) {
				throw new FormException(this.pathField,
					"The selected directory is not empty.", "Please select an empty, local " +
					"directory for the new repository.");
			}
		}

		dialog.setCurrentFile(dir);
		this.model.setFile(dir);

		super.initialize(dialog);
	}

	public void updatePathFields(final File file) {
		if (file == null) {
			return;
		}

		final String path = file.getAbsolutePath();
		this.pathField.setText(path);
		// Selects only the last name segment, so for /home/u/repo just repo is highlighted and
		// typing replaces only the folder name.
		this.pathField.getTextField().select(path.length() - file.getName().length(), path.length());
	}

	private String suggestedSubdirectory(final AbsolutePath fileType) {
		final String path = fileType.getPath();
		// The later of the two separators wins, so both slash styles are split correctly.
		final int i = Math.max(path.lastIndexOf("/"), path.lastIndexOf("\\"));
		if (i == -1) {
			return null;
		}
		return StringUtils.trimToNull(path.substring(i + 1));
	}

	private JComponent buildPanel() {
		final MnemonicAssigner ma = MnemonicAssigner.create();
		this.pathField.addTo(ma);
		ma.flush();

		final FormBuilder fb = new FormBuilder();

		fb.addFillColumn();
		fb.addGapColumn();
		fb.addLabelColumn();

		fb.addRow();
		fb.addRelatedGapRow();

		fb.addRow();

		final Field2 pathLabel = Field2.create("Specify the local directory for the new " +
			"repository.", UiFonts.getTextFont(), 400);
		fb.add(pathLabel, 0, 0, 1, 3);

		fb.add(this.pathField.getComponent(), 2, 0);

		return fb.build();
	}

	@Override
	public void initialize(final BasePagePanel model) throws FormException {
		this.validateSelection((FileSaveDialogModel) model);
	}

}
