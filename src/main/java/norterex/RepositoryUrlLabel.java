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
  RepositoryUrlLabel(RepoNodeContext owner) {
    super(owner);
  }

  /**
   * Requires a single ref, so computeLabel never gets a null ref.
   */
  protected boolean hasUrl(RepoNodeContext revision) {
    return revision.getSingleRef() != null;
  }

  @Override
  protected String computeLabel(RepoNodeContext repository) {
    return repository.getSingleRef().getUrl();
  }

  @Override
  protected void perform(Target repoSelection) {
    // Expects the target to be a RepoNodeContext; any other type fails the cast.
    super.setLabel((RepoNodeContext) repoSelection);
  }

  @Override
  protected boolean isApplicable(Target revision) {
    return hasUrl((RepoNodeContext) revision);
  }
}
