/*
 * Builds repository contexts from the frame's git executable, the default environment, the SSH
 * registry and the user config. create must run off the Swing event thread, which Checks.check
 * enforces.
 */
package norterex;

import javax.swing.SwingUtilities;

class ReaderFactory implements ResultFactory {
	final ProjectFrame context;

	ReaderFactory(ProjectFrame context) {
		this.context = context;
	}

	@Override
	public GitExecutable getModel() {
		return this.context.getModel();
	}

	@Override
	public RepositoryContext3 create(FileResolver2 root) {
		Checks.check(!SwingUtilities.isEventDispatchThread());
		return new RepositoryContext3(root, this.context.getModel(), GitEnvironment.getDefault(),
			this.context.appContext.getSshRegistry(), UserConfigLocator.getUserConfig());
	}
}
