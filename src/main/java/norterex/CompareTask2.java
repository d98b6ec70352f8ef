/*
 * Background command that runs the selection command on a new selection session and then refreshes
 * the task queue for each Entry repository it touched. On success each location collected by
 * MapAccumulator becomes a RefRelation carrying its depth. On a ProgramException every Entry among
 * the selection's commands is refreshed from the root at infinite depth, and the exception is
 * rethrown. The session receives the outcome last, in every case.
 */
package norterex;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class CompareTask2 extends CommandRunner2 {

	final Selection target;
	final CommandRunner selection;
	final ProjectFrame context;

	CompareTask2(ProjectFrame context, ParentWindow parent, Selection target, CommandRunner selection) {
		super(parent);
		this.context = context;
		this.target = target;
		this.selection = selection;
	}

	@Override
	protected void doExecute(Request request, Monitor monitor) throws ProgramException {
		SessionHandle handle = context.outputPanel.createSelectionHandler(target);
		boolean success = false;
		String message = null;
		MultiValueMap collected = new MultiValueMap();
		try {
			Map map = new HashMap();
			selection.execute(context.resultFactory, handle.getModel(), new MapAccumulator(this, map), request, monitor);
			success = true;
			for (RepositoryLocation location : (Set<RepositoryLocation>)map.keySet()) {
				Depth depth = (Depth)map.get(location);
				FileResolver2 resolved = location.getRepository();
				if ((resolved instanceof Entry)) {
					collected.addValue((Entry)resolved, new RefRelation(location.getLocation(), depth));
				}
			}
		} catch (ProgramException exception) {
			success = false;
			message = exception.getMessage();
			for (FileResolver2 resolved : (Set<FileResolver2>)selection.getCommands()) {
				if ((resolved instanceof Entry)) {
					collected.addValue((Entry)resolved, new RefRelation(UnixPath.ROOT, Depth.INFINITY));
				}
			}
			throw exception;
		} finally {
			// A refresh failure is only logged, so it cannot replace the original exception;
			// putOption still runs afterwards with the message and success flag.
			try {
				for (Entry commit : (Set<Entry>)collected.keys()) {
					context.taskQueue.refresh(commit, collected.getValues(commit));
				}
			} catch (ProgramException exception) {
				log.info(exception.getMessage(), exception);
			} finally {
				handle.putOption(message, success);
			}
		}
	}

}
