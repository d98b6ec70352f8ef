package norterex;

import java.io.File;
import java.util.Collections;

/**
 * Opens a Git working tree, initializing it first if asked, in a new, an existing or the current
 * project.
 */
final class OpenWorkingTreeAction extends Action2 {
  private final RepositoryContext projects;
  private final ProjectFrame frame;
  private final RepositoryHolder directories;

  public OpenWorkingTreeAction(ActionContext3 context, RepositoryContext projects, ProjectFrame frame, RepositoryHolder directories) {
    super(context);
    this.projects = Checks.notNull(projects);
    this.frame = Checks.notNull(frame);
    this.directories = Checks.notNull(directories);
    context.register(this);
  }

  @Override
  protected boolean isApplicable(Target target) {
    return true;
  }

  @Override
  protected void perform(Target target) {
    final ActionContext3 context = (ActionContext3) target;
    final ParentWindow window = context.getCallbacks();
    final WorkingTreeOpener dialog = new WorkingTreeOpener(context.getContainer(), projects.getStatus(), directories, window);
    if (!Dialogs.isConfirmed(dialog, window)) {
      return;
    }

    final Runnable open = new Runnable() {
      public void run() {
        openWorkingTree(context, dialog);
      }
    };
    // Set only when the directory is to be initialized; the project opens once git init succeeded.
    final File initialize = dialog.buildNavigation();
    if (initialize != null) {
      context.getWorkQueue().handle(new InitRepositoryTask(initialize, frame, open), new TextAppender("Init"));
    } else {
      open.run();
    }
  }

  void openWorkingTree(ActionContext3 context, WorkingTreeOpener dialog) {
    final File root = dialog.getRootFile();
    if (dialog.isOpen()) {
      context.getContainer().getSettings().addRootPath(root);
      frame.getWorkspace().sync(Collections.emptySet());
      return;
    }

    Workspace2 workspace = dialog.getRepository();
    if (workspace == null) {
      workspace = dialog.getWorkingRepository();
      workspace.getSettings().addRootPath(root);
      projects.getStatus().addToDefault(workspace);
    }
    projects.getCurrent().handle(workspace);
  }
}
