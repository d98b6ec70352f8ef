/*
 * Builds a RepositoryContext3 for a root from the window's git executable, the default
 * environment, the git preferences and the user config. The check makes create fail on the event
 * dispatch thread.
 */
package norterex;

import javax.swing.SwingUtilities;

class ReaderFactory implements ResultFactory {
	final MainWindow context;

	ReaderFactory(MainWindow context) {
		this.context = context;
	}

	@Override
	public GitExecutable getModel() {
		return this.context.getGitExecutable();
	}

	@Override
	public RepositoryContext3 create(FileResolver2 root) {
		Checks.check(!SwingUtilities.isEventDispatchThread());
		return new RepositoryContext3(root, this.context.getGitExecutable(), GitEnvironment.getDefault(),
			this.context.preferences.getGitPreferences(), UserConfigLocator.getUserConfig());
	}
}
