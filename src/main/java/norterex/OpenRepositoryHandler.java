/*
 * An action that shows a dialog built from the selected repository and, when confirmed, submits a
 * CloneTask. The dialog is seeded with the git directory of the selected local node if that node's
 * state is VALID. A valid dialog result clones into the target's container using the existing
 * context. Otherwise, the dialog's path settings are added to the project list if they are absent,
 * and a context filtered to them runs the task.
 */
package norterex;

import java.io.File;

public final class OpenRepositoryHandler extends Action2 {

  private final RepositoryContext factory;
  private final ModelProvider registry;
  private final TaskHandler settings;
  private final PageContext credentials;

  public OpenRepositoryHandler(ActionContext3 target, RepositoryContext factory,
                               ModelProvider registry, TaskHandler settings,
                               PageContext credentials) {
    super(target);

    this.registry = Checks.notNull(registry);
    this.settings = Checks.notNull(settings);
    this.factory = Checks.notNull(factory);
    this.credentials = Checks.notNull(credentials);

    // The handler registers itself with the context during construction.
    target.register(this);
  }

  @Override
  protected boolean isApplicable(Target target) {
    return canHandle((ActionContext3) target);
  }

  /**
   * Returns true for every context, so isApplicable always accepts.
   */
  protected boolean canHandle(ActionContext3 target) {
    return true;
  }

  @Override
  protected void perform(Target target) {
    openRepository((ActionContext3) target);
  }

  protected void openRepository(ActionContext3 target) {
    File baseDir = findDirectory(target);
    Workspace2 startupSettings = target.getContainer();
    ParentWindow owner = target.getCallbacks();

    Preferences status = factory.getStatus();
    GitExecutable model = registry.getModel();
    FileSaveDialogModel dialogModel = new FileSaveDialogModel(baseDir, startupSettings, status, model, settings, credentials, owner);

    if (!Dialogs.isConfirmed(dialogModel, owner)) {
      return;
    }

    AbsolutePath repositoryPath = dialogModel.getCurrentFileType();
    File initReference = dialogModel.getCurrentFile();

    if (dialogModel.isValid()) {
      // The valid branch needs the target's container, and a null container fails this check.
      Checks.notNull(startupSettings);

      factory.getSettings().submit(new CloneTask(repositoryPath, initReference, startupSettings, status, factory, model));
    } else {
      Workspace2 newSettings = dialogModel.getPathSettings();
      // A project made on the page joins the project list, as a new one for a working tree does.
      if (!status.getProjects().contains(newSettings)) {
        // The contains check keeps the same settings from being added twice.
        status.addToDefault(newSettings);
      }
      // The task runs on a context filtered to the new settings rather than on the original
      // factory.
      RepositoryContext newFactory = factory.withFilter(newSettings);

      newFactory.getSettings().submit(new CloneTask(repositoryPath, initReference, newSettings, status, newFactory, model));
    }
  }

  private File findDirectory(ActionContext3 target) {
    Entry repositoryReference = target.getSelectedLocalNode();
    // Any other state, or no selection, returns null, so the dialog gets no base directory.
    if (repositoryReference != null && repositoryReference.getState().getModel().getTarget() == RebaseState.VALID) {
      return repositoryReference.getGitDirectory();
    }

    return null;
  }

}
