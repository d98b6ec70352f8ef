package norterex;

/**
 * Label showing the file name of the selection's single revision.
 */
final class ProRepositoryNameLabel extends RepoNodeAction {
  /**
   * Creates an instance of this label with the given owner.
   *
   * @param owner The owner.
   */
  ProRepositoryNameLabel(RepoSelection owner) {
    super(owner);
  }

  /**
   * Only applicable when exactly one revision is selected, so computeLabel can rely on it not
   * being null.
   */
  protected boolean hasRepository(RepoSelection revision) {
    return revision.getSingleRevision() != null;
  }

  @Override
  protected String computeLabel(RepoSelection repository) {
    return repository.getSingleRevision().getPath().getName();
  }

  @Override
  protected void perform(Target repoSelection) {
    // Expects the target to be a RepoSelection; any other type fails the cast.
    super.setLabel((RepoSelection) repoSelection);
  }

  @Override
  protected boolean isApplicable(Target revision) {
    return hasRepository((RepoSelection) revision);
  }
}
