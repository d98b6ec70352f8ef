package norterex;

/**
 * Label showing the URL of the selection's single ref.
 */
final class RepositoryUrlLabel extends RepoNodeAction {
  /**
   * Creates an instance of this label with the given owner.
   *
   * @param owner The owner.
   */
  RepositoryUrlLabel(RevisionSelection owner) {
    super(owner);
  }

  /**
   * Requires a single ref, so computeLabel never gets a null ref.
   */
  protected boolean hasUrl(RevisionSelection revision) {
    return revision.getSingleRef() != null;
  }

  @Override
  protected String computeLabel(RevisionSelection repository) {
    return repository.getSingleRef().getMessage();
  }

  @Override
  protected void perform(Target repoSelection) {
    // Expects the target to be a RevisionSelection; any other type fails the cast.
    super.setLabel((RevisionSelection) repoSelection);
  }

  @Override
  protected boolean isApplicable(Target revision) {
    return hasUrl((RevisionSelection) revision);
  }
}
