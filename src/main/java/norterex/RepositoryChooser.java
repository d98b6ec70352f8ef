/*
 * Provides two lazily created, shared file-selection dialogs, one for opening and one for saving,
 * which differ only in title and file filter. Each wraps a file browser whose messages go through
 * a holder that setTask points at a parent window. Showing the dialog reselects the working
 * directory and hiding it restores the path field. Confirming is refused until a file is selected.
 */
package norterex;

import java.io.File;

import javax.swing.JComponent;

public final class RepositoryChooser extends ButtonPanel {
	private static RepositoryChooser localInstance;
	private static RepositoryChooser remoteInstance;

	/**
	 * @return the lazily created shared instance titled with the local label
	 */
	public static RepositoryChooser getLocalInstance() {
		// Created on first request and reused afterwards, so a filter, rules or handler set by one
		// caller remain for the next.
		if (localInstance == null) {
			localInstance = createLocalInstance();
		}
		return localInstance;
	}

	/**
	 * @return the lazily created shared instance titled with the remote label
	 */
	public static RepositoryChooser getRemoteInstance() {
		if (remoteInstance == null) {
			remoteInstance = createRemoteInstance();
		}
		return remoteInstance;
	}

	/**
	 * Declared before panel because field initializers run in order, so the browser receives this
	 * holder already created; the filters built in the factories share it too.
	 */
	private final DialogDisplayerHolder notifier = new DialogDisplayerHolder();
	private final FileBrowser panel = new FileBrowser(getPrimaryLoader(), notifier);

	private RepositoryChooser() {
	}

	@Override
	protected JComponent createPanel() {
		return panel.createComponent();
	}

	@Override
	protected void onShow() {
		super.onShow();
		// Every show resets the selection to the process working directory, replacing any file
		// chosen through setFile before showing.
		panel.selectFile(new File(System.getProperty("user.dir")));
	}

	@Override
	public void hideDialog() {
		super.hideDialog();
		panel.showPathField();
	}

	/**
	 * OK is ignored while no file is selected.
	 */
	@Override
	protected void markStarted() {
		if (getFile() != null) {
			super.markStarted();
		}
	}

	public void setFilter(FileAcceptor fileAcceptor) {
		panel.setFileFilter(fileAcceptor);
	}

	public void setRules(StringConverter localRules) {
		panel.setPathResolver(localRules);
	}

	public File getFile() {
		return panel.getFile();
	}

	public void setTask(ParentWindow parentWindow) {
		notifier.setDisplayer(parentWindow);
	}

	public void setHandler(FileFilterRule hostBuilder) {
		panel.setSelection(hostBuilder);
	}

	public void refresh() {
		panel.refresh();
	}

	public void setFile(File file) {
		panel.selectFile(file);
	}

	public void setDirectory(File dir) {
		panel.selectFile(dir);
	}

	private static RepositoryChooser createLocalInstance() {
		RepositoryChooser repositoryChooser = new RepositoryChooser();
		repositoryChooser.initUi();
		String localLabel = UiMessages.getOpenFileTitle();
		repositoryChooser.setTitle(localLabel);
		repositoryChooser.setFilter(new FileReadabilityValidator(localLabel, repositoryChooser.notifier));
		return repositoryChooser;
	}

	private static RepositoryChooser createRemoteInstance() {
		RepositoryChooser repositoryChooser = new RepositoryChooser();
		repositoryChooser.initUi();
		String remoteLabel = UiMessages.getSaveFileTitle();
		repositoryChooser.setTitle(remoteLabel);
		repositoryChooser.setFilter(FileCreationCheck.create(remoteLabel, repositoryChooser.notifier));
		return repositoryChooser;
	}
}
