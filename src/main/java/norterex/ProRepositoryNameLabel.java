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
  ProRepositoryNameLabel(RevisionSelection owner) {
    super(owner);
  }

  /**
   * Only applicable when exactly one revision is selected, so computeLabel can rely on it not
   * being null.
   */
  protected boolean hasRepository(RevisionSelection revision) {
    return revision.getSingleRevision() != null;
  }

  @Override
  protected String computeLabel(RevisionSelection repository) {
    return repository.getSingleRevision().getTarget().getName();
  }

  @Override
  protected void perform(Target repoSelection) {
    // Expects the target to be a RevisionSelection; any other type fails the cast.
    super.setLabel((RevisionSelection) repoSelection);
  }

  @Override
  protected boolean isApplicable(Target revision) {
    return hasRepository((RevisionSelection) revision);
  }
}
