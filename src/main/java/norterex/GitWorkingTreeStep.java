/*
 * A wizard page that asks for a Git working tree directory, prefilled from the RepositoryHolder's
 * default file. validateAndOpen checks the chosen path, and asks before initializing a directory
 * that has no Git config. It then passes the directory and the initialize decision to the
 * WorkingTreeOpener, records it as the holder's root file and runs the base class initialization.
 * initialize casts its page to WorkingTreeOpener and hands it to validateAndOpen.
 */
package norterex;

import java.io.File;

import javax.swing.JComponent;

final class GitWorkingTreeStep extends PanelBase {

	private final ParentWindow context;
	private final FileChooserField directoryChooser;
	private final RepositoryHolder repositoryHolder;
	private final JComponent panel;

	public GitWorkingTreeStep(final RepositoryHolder repositoryHolder, final ParentWindow context) {
		super("Git Working Tree");

		this.repositoryHolder = Checks.notNull(repositoryHolder);
		this.context = Checks.notNull(context);

		directoryChooser = new FileChooserField(getTitle(), context);
		directoryChooser.setFile(repositoryHolder.getDefaultFile());

		panel = createPanel();
	}

	public JComponent getComponent() {
		return panel;
	}

	public void validateAndOpen(final WorkingTreeOpener opener) throws FormException {
		final File file = directoryChooser.getFile(false);
		// This rejects an empty choice, a relative path or an existing regular file; an absolute
		// path that does not exist yet passes.
		if (file == null || !file.isAbsolute() || file.isFile()) {
			throw new FormException(directoryChooser, "No Git working tree selected.", "Please specify the root directory of a Git working tree.");
		}

		boolean initialize = false;
		// Empty and non-empty directories get different confirmation texts. Declining either
		// prompt throws a FormException with no message, before the opener is called.
		if (!GitRepositories.hasGitConfig(file)) {
			if (FileUtils2.isEmptyDirectory(file)) {
				if (!Dialogs.confirm(opener.getTitle(), "Should a Git working tree be initialized?", "The specified directory is not yet version controlled by Git.",
						"Initialize", false, context)) {
					throw new FormException();
				}
			} else if (!Dialogs.confirm(opener.getTitle(), "Should a Git working tree be initialized?",
					"The specified directory is not yet version controlled by Git but not empty.", "Initialize", true, context)) {
				throw new FormException();
			}
			initialize = true;
		}

		// The opener receives the directory first; the holder's root and the base initialization
		// follow only after that call returns.
		opener.select(file, initialize);
		repositoryHolder.setRootFile(file);

		super.initialize(opener);
	}

	private JComponent createPanel() {
		final MnemonicAssigner mnemonics = MnemonicAssigner.create();
		directoryChooser.addTo(mnemonics);
		mnemonics.flush();

		final FormBuilder builder = new FormBuilder();
		builder.addFillColumn();
		builder.addGapColumn();
		builder.addLabelColumn();
		builder.addRow();
		builder.addRelatedGapRow();
		builder.addRow();

		builder.add(Field2.create("Specify the Git working tree to open.", UiFonts.getTextFont(), 400), 0, 0, 1, 3);
		builder.add(directoryChooser.getComponent(), 2, 0);

		return builder.getPanel();

	}

	@Override
	public void initialize(final BasePagePanel page) throws FormException {
		// The page must be a WorkingTreeOpener, or the cast fails.
		validateAndOpen((WorkingTreeOpener)page);
	}

}
