package norterex;

/**
 * Edits the settings of the project shown in the window: its name. The project's views are
 * refreshed afterwards.
 */
final class ProjectSettingsAction extends Action2 {
  private final AbstractProject projects;

  public ProjectSettingsAction(ActionContext3 context, AbstractProject projects) {
    super(context);
    this.projects = Checks.notNull(projects);
    context.addListener(this);
  }

  @Override
  protected boolean isApplicable(Target target) {
    return ((ActionContext3) target).getContainer() != null;
  }

  @Override
  protected void perform(Target target) {
    ActionContext3 context = (ActionContext3) target;
    ParentWindow parent = context.getCallbacks();
    Workspace2 project = context.getContainer();
    NameInputPanel dialog = new NameInputPanel("Project Settings", "Name", "Configure different project settings.", parent);
    dialog.setName(project.getName3());
    if (!Dialogs.isConfirmed(dialog, parent)) {
      return;
    }

    project.setName(dialog.getName());
    projects.notifyAdded(project);
  }
}
