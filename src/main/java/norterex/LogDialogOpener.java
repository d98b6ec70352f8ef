/*
 * Handles the graph returned for a log request. It suspends the panel and shows a notice when the
 * graph has no nodes. Otherwise it opens a log frame built from a LogModel, whose LogFilter covers
 * the repository and the all-revisions flag, and restores the frame's saved bounds and layout
 * settings. The panel resumes in every case.
 */
package norterex;

class LogDialogOpener implements ResultHandler3
{
	final ActionContext3 panel;
	final RepositoryLocation repository;
	final boolean allRevisions;
	final SelectionHandler3 context;

	LogDialogOpener(SelectionHandler3 context, ActionContext3 panel, final RepositoryLocation repository, final boolean allRevisions)
	{
		this.context = context;
		this.panel = panel;
		this.repository = repository;
		this.allRevisions = allRevisions;
	}

	public void handle(final GraphNodeList graph, Object o, RepositoryContext3 repositoryContext)
	{
		this.panel.suspend();

		try
		{
			if (graph.getNodeCount().isEmpty())
			{
				Dialogs.showDialog2("Log", "No log information available.", "Probably you are on the initial commit.", this.panel.getCallbacks());
			}
			else
			{
				LogModel dialog = new LogModel(new LogFilter(this.repository.getRepository(), this.allRevisions), graph, this.context.dataProvider, this.repository.getLocation(), this.panel.getMonitor(), this.context.options, this.panel.getCallbacks());
				SubFrame frame = new FactoryPanel(dialog, this.context.settings);
				frame.setTitle("Log for " + this.repository.getDisplayName());
				frame.registerBounds(this.context.context.getLogFrame());
				// Layout settings are applied to the model after the frame is created and its
				// bounds are registered.
				dialog.setSettings(this.context.context.getLogFrameLayout());
			}
		} finally
		{
			// Runs in finally, so a failure while building the dialog still resumes the panel.
			this.panel.resume();
		}

	}
}
