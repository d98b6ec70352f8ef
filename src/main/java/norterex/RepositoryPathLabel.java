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
  RepositoryPathLabel(RevisionSelection owner) {
    super(owner);
  }

  /**
   * Only applicable when one revision is selected, which computeLabel relies on.
   */
  protected boolean hasPath(RevisionSelection revision) {
    return revision.getSingleRevision() != null;
  }

  @Override
  protected String computeLabel(RevisionSelection repository) {
    return PathUtils.toRelativePath(repository.getSingleRevision().getTarget());
  }

  @Override
  protected void perform(Target repoSelection) {
    // Expects the target to be a RevisionSelection; any other type fails the cast.
    super.setLabel((RevisionSelection) repoSelection);
  }

  @Override
  protected boolean isApplicable(Target revision) {
    return hasPath((RevisionSelection) revision);
  }
}
