/*
 * Background command that runs the stored action against the frame's result factory, then passes
 * every key of a local multi-value map, with its values, to the frame settings' processChanges.
 */
package norterex;

import java.util.Set;

class CollectingTask extends CommandRunner2 {

	final Action3 action;
	final ProjectFrame context;

	CollectingTask(ProjectFrame context, ParentWindow parent, Action3 action) {
		super(parent);
		this.context = context;
		this.action = action;
	}

	@Override
	protected void doExecute(Request request, Monitor monitor) throws ProgramException, CancelledException2 {
		MultiValueMap map = new MultiValueMap();

		action.execute(context.resultFactory, request, monitor);

		for (Entry commit : (Set<Entry>)map.keys()) {
			context.settings.processChanges(commit, map.getValues(commit));
		}
	}

}
