package norterex;

/**
 * Label showing the relative path of the selection's single revision.
 */
final class RepositoryPathLabel extends RepoNodeAction {
  /**
   * Creates an instance of this label with the given owner.
   *
   * @param owner The owner.
   */
  RepositoryPathLabel(RepoNodeContext owner) {
    super(owner);
  }

  /**
   * Only applicable when one revision is selected, which computeLabel relies on.
   */
  protected boolean hasPath(RepoNodeContext revision) {
    return revision.getSingleRevision() != null;
  }

  @Override
  protected String computeLabel(RepoNodeContext repository) {
    return PathUtils.toRelativePath(repository.getSingleRevision().getPath());
  }

  @Override
  protected void perform(Target repoSelection) {
    // Expects the target to be a RepoNodeContext; any other type fails the cast.
    super.setLabel((RepoNodeContext) repoSelection);
  }

  @Override
  protected boolean isApplicable(Target revision) {
    return hasPath((RepoNodeContext) revision);
  }
}
