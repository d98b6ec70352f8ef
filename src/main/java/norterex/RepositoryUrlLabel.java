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
  RepositoryUrlLabel(RepoSelection owner) {
    super(owner);
  }

  /**
   * Requires a single ref, so computeLabel never gets a null ref.
   */
  protected boolean hasUrl(RepoSelection revision) {
    return revision.getSingleRef() != null;
  }

  @Override
  protected String computeLabel(RepoSelection repository) {
    return repository.getSingleRef().getUrl();
  }

  @Override
  protected void perform(Target repoSelection) {
    // Expects the target to be a RepoSelection; any other type fails the cast.
    super.setLabel((RepoSelection) repoSelection);
  }

  @Override
  protected boolean isApplicable(Target revision) {
    return hasUrl((RepoSelection) revision);
  }
}
