/*
 * Base for actions that compute a string from a repository node context and copy it to the
 * clipboard. Four static factories each return a different subclass for the same context. The
 * constructor registers the action with that context.
 */
package norterex;

/**
 * Copies text computed from the context into the clipboard.
 */
abstract class RepoNodeAction extends ContextAction {
  protected abstract String computeLabel(RepoNodeContext context);

  public static CommandAction forStatus(RepoNodeContext context) {
    return new RepositoryUrlLabel(context);
  }

  public static CommandAction forLog(RepoNodeContext context) {
    return new RepositoryHostLabel(context);
  }

  public static CommandAction forBranches(RepoNodeContext context) {
    return new RepositoryPathLabel(context);
  }

  public static CommandAction forTags(RepoNodeContext context) {
    return new ProRepositoryNameLabel(context);
  }

  RepoNodeAction(RepoNodeContext context) {
    super(context);

    context.register(this);
  }

  /**
   * Final, so subclasses only supply the text through computeLabel.
   */
  protected final void setLabel(RepoNodeContext context) {
    UiUtils.copyToClipboard(computeLabel(context));
  }

  /**
   * Any target other than a RepoNodeContext throws ClassCastException.
   */
  protected void perform(final Target context) {
    setLabel((RepoNodeContext)context);
  }
}
