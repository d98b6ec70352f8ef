/*
 * Clones a repository from a path into a directory as a command task, then adds the directory as a
 * new root and schedules a refresh on the event dispatch thread. The outcome is recorded on the
 * "Clone" item whether the clone succeeds or fails. A failure is rethrown, so the roots stay
 * unchanged in that case.
 */
package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class CloneTask
	extends CommandRunner2 implements Action3
{
	private final AbsolutePath		url;
	private final File				directory;
	final Workspace2	repositories;
	final Preferences			settings;
	final RepositoryContext		job;
	private final GitExecutable			credentials;

	public CloneTask(
									 AbsolutePath url,
									 File directory,
									 Workspace2 repositories,
									 Preferences settings,
									 RepositoryContext job,
									 GitExecutable credentials
	) {
		super(job.getHistory());

		this.url = url;
		this.directory = directory;
		this.repositories = repositories;
		this.settings = settings;
		this.job = job;
		this.credentials = credentials;
	}

	/**
	 * Run as a queued task, it reports failures like any other checked command.
	 */
	public void execute(ResultFactory factory, Request request, Monitor monitor) throws CancelledException2 {
		// Queue entry point; delegates to the inherited two-argument execute.
		execute(request, monitor);
	}

	@Override
	protected void doExecute(Request request, Monitor monitor)
	throws ProgramException {
		request.accept("Cloning " + url.getPath() + "; this might take a while.");

		EntryWriter cloneType = new SwitchingFactory(Condition3.DEFAULT).createRepository(credentials);
		SessionHandle command = job.findItem(new TextAppender("Clone"));
		boolean success = false;
		String message = null;
		try {
			cloneType.writeFile(url.getPath(), directory, command.getModel(), new OutputAdapter(request));
			success = true;
		}
		catch (ProgramException err) {
			success = false;
			message = err.getMessage();
			throw err;
		}
		finally {
			// Runs on both paths, so the item gets the error message and false on failure, or null
			// and true on success.
			command.putOption(message, success);
		}

		RepoConverter persistedSettings = repositories.getSettings();
		// Copies the current roots into a new list and appends the clone target before storing it
		// back.
		List roots = new ArrayList(persistedSettings.getRootPaths());
		roots.add(directory);
		persistedSettings.setRootPaths(roots);

		EdtUtil.runOnEdt(new CloneRefresh(this));
	}

}
