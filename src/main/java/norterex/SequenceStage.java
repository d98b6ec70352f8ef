/*
 * Stages files as an action that registers itself with its context when built. It applies when the
 * row selection has all the matching types or any conflicted state, or when the context is idle
 * and the tree selection holds any selected state. With a tree selection, perform submits an async
 * query for the first selected location. Without one, it takes the filtered paths of the row
 * selection and hands them at once to a StageTask.
 */
package norterex;

import java.util.Collection;
import java.util.Set;

public final class SequenceStage extends Action2 {

  public SequenceStage(ActionContext3 context, WindowBounds tree) {
    super(context);
    host = tree;
    context.addAction(this);
  }

  protected boolean shouldRun(ActionContext3 context) {
    // These first two checks return true even while the context is busy.
    if(context.getRowSelection().hasAllOf(matchingTypes))
      return true;

    if(context.getRowSelection().hasAnyOf(ignoredStates))
      return true;

    return !context.isBusy() && context.getTreeSelection().containsAny(selectedStates);
  }

  protected void perform(ActionContext3 context) {
    RepositoryLocation location = context.getTreeSelection().firstSelection();
    // The conflicted states and matching types built here feed both paths below.
    NodeMatcher statusFilter = new NodeMatcher(ignoredStates, matchingTypes, false);
    TypeFilter2 typeFilter = new TypeFilter2(FileStatus3.submoduleModifiedWt, FileStatus3.submoduleModifiedWtIndex);
    Callbacks callbacks = context.getWorkQueue();

    // Only the first tree selection is used; the query is submitted to the work queue and does not
    // run here.
    if(location != null) {
      ResultHandler query = new ResultHandler(
        this,
        statusFilter,
        typeFilter,
        context,
        context,
        callbacks
      );
      callbacks.submit(
        new TaskRunner(
          query,
          location
        )
      );
    }
    else {
      // Without a tree selection, the row selection is filtered by the same status filter and
      // staged at once.
      FileSnapshot status = FileSnapshot.fromRepository(context.getRowSelection(), statusFilter);
      Collection paths = status.getPaths();
      addStage(paths, callbacks);
    }
  }

  final void addStage(Collection paths, Callbacks callbacks) {
    callbacks.handle(
      new StageTask(paths),
      new TextAppender("Stage")
    );
  }

  @Override
  protected void perform(Target target) {
    // Both overrides cast the target to ActionContext3 and pass it to the typed methods.
    perform((ActionContext3)target);
  }

  @Override
  protected boolean isApplicable(Target target) {
    return shouldRun((ActionContext3)target);
  }

  private static final Set ignoredStates = ChangeStatus.setOf(ChangeStatus.CONFLICTED);
  private static final Set matchingTypes = FileStatus2.setOf(FileStatus2.UNTRACKED, FileStatus2.MODIFIED, FileStatus2.AS_HEAD, FileStatus2.MISSING);
  private static final Set selectedStates = FileStatus3.of(FileStatus3.tracked, FileStatus3.untracked, FileStatus3.submoduleModifiedWt, FileStatus3.submoduleModifiedWtIndex);

  final WindowBounds host;
}
