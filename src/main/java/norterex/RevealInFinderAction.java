package norterex;

import java.io.File;

/**
 * Reveals the single selected file or directory in the Finder (macOS).
 */
final class RevealInFinderAction extends Action2 {

  private final TaskRunner2 taskRunner;
  private final ParentWindow parentWindow;

  /**
   * Each instance registers itself with its context on construction.
   */
  RevealInFinderAction(ActionContext3 context, TaskRunner2 taskRunner, ParentWindow parentWindow) {
    super(context);
    this.taskRunner = Checks.notNull(taskRunner);
    this.parentWindow = parentWindow;
    context.addAction(this);
  }

  /**
   * Enabled when the tree selection is a single node, or otherwise when the row selection holds a
   * single entry.
   */
  protected boolean isApplicable(Target target) {
    final ActionContext3 context = (ActionContext3) target;
    return context.getTreeSelection().hasSingleNode() || context.getRowSelection().isSingle();
  }

  protected void perform(Target target) {
    final ActionContext3 context = (ActionContext3) target;
    final ItemCollector treeSelection = context.getTreeSelection();
    // The tree selection takes precedence over the row selection, matching isApplicable.
    final RepositoryLocation location = treeSelection.hasSingleNode() ?
        treeSelection.firstSelection() :
        context.getRowSelection().getSingleEntry();
    final File file = location.getRepository().resolveFile(location.getLocation());
    new FinderRevealErrorHandler(this, taskRunner, parentWindow).reveal(file);
  }
}
