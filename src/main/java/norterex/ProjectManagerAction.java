package norterex;

/**
 * Shows the project manager, where projects are renamed, grouped and deleted.
 */
final class ProjectManagerAction extends CommandAction {
  private final RepositoryContext context;
  private final ParentWindow window;

  ProjectManagerAction(RepositoryContext context, ParentWindow window) {
    this.context = Checks.notNull(context);
    this.window = Checks.notNull(window);
    setEnabled(true);
  }

  @Override
  public void perform() {
    // The manager is the one page of the dialog; its changes apply at once, so closing is enough.
    BasePagePanel dialog = new BasePagePanel(new ErrorDisplayHandler(window)) {
    };
    dialog.setTitle(ProjectManagerLabels.getProjectManagerTitle());
    dialog.addContent(new NegatedFilter(context, context.getStatus(), window));
    Dialogs.isConfirmed(dialog, window);
  }
}
