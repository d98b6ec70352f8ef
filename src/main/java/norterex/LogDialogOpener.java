package norterex;

/**
 * Opens the log window for a repository once the graph has loaded.
 */
class LogDialogOpener implements ResultHandler3
{
	final ActionContext3 panel;
	final RepositoryLocation repository;
	final boolean allRevisions;
	final LogContext context;

	LogDialogOpener(LogContext context, ActionContext3 panel, final RepositoryLocation repository, final boolean allRevisions)
	{
		this.context = context;
		this.panel = panel;
		this.repository = repository;
		this.allRevisions = allRevisions;
	}

	public void handle(final GraphNodeList graph, Object o, RepositoryContext3 repositoryContext)
	{
		// The busy state is always ended, even if the window fails to open.
		this.panel.beginBusy();

		try
		{
			// An empty graph shows a message instead of the log window.
			if (graph.getNodeIds().isEmpty())
			{
				Dialogs.showDialog2("Log", "No log information available.", "Probably you are on the initial commit.", this.panel.getParentWindow());
			}
			else
			{
				LogModel dialog = new LogModel(new LogFilter(this.repository.getRepository(), this.allRevisions), graph, this.context.viewSettings, this.repository.getRoot(), this.panel.getMonitor(), this.context.listenerList, this.panel.getParentWindow());
				SubFrame frame = new FactoryPanel(dialog, this.context.parentWindow);
				frame.setTitle("Log for " + this.repository.getRepository().getDisplayName());
				// Bounds and settings come from the saved panel settings.
				frame.setInitialBounds(this.context.panelSettings.getBounds());
				dialog.setSettings(this.context.panelSettings.getSettings());
			}
		} finally
		{
			this.panel.endBusy();
		}

	}
}
