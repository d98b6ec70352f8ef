package norterex;

/**
 * Rebase of the selected repository. While a rebase is in progress it asks how to go on (continue,
 * skip or abort); otherwise it lets the user pick the commits and the target and starts the rebase.
 */
final class DiffRequestHandler extends Action2 {
  private final TreeContext treeContext;
  private final ResultProvider settings;
  private final WindowBounds bounds;

  public DiffRequestHandler(ActionContext3 context, TreeContext treeContext, ResultProvider settings, WindowBounds bounds) {
    super(context);
    this.treeContext = treeContext;
    this.settings = settings;
    this.bounds = bounds;
    context.addAction(this);
  }

  protected boolean isApplicable(Target event) {
    return ((ActionContext3) event).getSelectedLocalNodes().size() == 1;
  }

  protected void perform(Target event) {
    ActionContext3 context = (ActionContext3) event;
    Entry target = context.getSelectedLocalNode();
    ParentWindow window = context.getCallbacks();
    DateConverter converter = settings.createView(target);

    if (target.getState().getModel().isForce()) {
      RebaseDialog dialog = new RebaseDialog(converter.getStartingRef() != null, window);
      if (Dialogs.isConfirmed(dialog, window)) {
        context.getWorkQueue().handle(dialog.createAction(target, converter), new TextAppender(RebaseTexts.getRebaseName()));
      }
      return;
    }

    DiffDetailsPanel dialog = new DiffDetailsPanel(target.getRefStore(), treeContext, window);
    dialog.setWindowBounds(bounds);
    if (!Dialogs.isConfirmed(dialog, window)) {
      return;
    }
    // The chosen commits (branch down to upstream) are moved onto the target ref, or onto the
    // target commit when no ref was chosen.
    RepositoryUrl onto = dialog.getSelectedNode() != null
        ? (RepositoryUrl) dialog.getSelectedNode() : new StringWrapper(dialog.buildNavigation());
    context.getWorkQueue().handle(new RebaseCommand2(target, onto, dialog.getTree(), dialog.getCommitList(), converter),
        new TextAppender(RebaseTexts.getRebaseName()));
  }
}
