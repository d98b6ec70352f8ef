/*
 * Base for actions that copy a string from a revision selection to the clipboard. Each factory
 * picks a subclass for one view, and each subclass supplies computeLabel. The constructor
 * registers the action with its context through addAndFire. perform casts the target to
 * RevisionSelection and copies the computed label.
 */
package norterex;

/**
 * Copies text computed from the context into the clipboard.
 */
abstract class RepoNodeAction extends ContextAction {
  protected abstract String computeLabel(RevisionSelection context);

  public static CommandAction forStatus(RevisionSelection context) {
    return new RepositoryUrlLabel(context);
  }

  public static CommandAction forLog(RevisionSelection context) {
    return new RepositoryHostLabel(context);
  }

  public static CommandAction forBranches(RevisionSelection context) {
    return new RepositoryPathLabel(context);
  }

  public static CommandAction forTags(RevisionSelection context) {
    return new ProRepositoryNameLabel(context);
  }

  RepoNodeAction(RevisionSelection context) {
    super(context);

    context.addAndFire(this);
  }

  protected final void setLabel(RevisionSelection context) {
    // Whatever computeLabel returns goes straight to the clipboard, with no check in this method.
    UiUtils.copyToClipboard(computeLabel(context));
  }

  protected void perform(final Target context) {
    setLabel((RevisionSelection)context);
  }
}
