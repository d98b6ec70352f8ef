package norterex;

/**
 * Action item carrying a model and a controller.
 */
public final class ProjectNodeSettings extends ActionItem {
  /**
   * Model and controller are stored as given, without null checks.
   */
  private final ChangeStatus model;
  private final FileStatus2 controller;

  /**
   * Constructs an instance.
   *
   * @param location project location.
   * @param model    model.
   * @param controller controller.
   */
  public ProjectNodeSettings(RepositoryLocation location, ChangeStatus model, FileStatus2 controller) {
    super(location);
    this.model = model;
    this.controller = controller;
  }

  @Override
  public boolean isAvailable() {
    // Always unavailable, regardless of location, model or controller.
    return false;
  }

  /**
   * Gets the model.
   *
   * @return model.
   */
  public ChangeStatus getModel() {
    return model;
  }

  /**
   * Gets the controller.
   *
   * @return controller.
   */
  public FileStatus2 getController() {
    return controller;
  }
}
