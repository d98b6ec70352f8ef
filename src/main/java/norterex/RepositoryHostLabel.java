package norterex;

/**
 * Label showing the host of the selection's single ref.
 */
final class RepositoryHostLabel extends RepoNodeAction {
  /**
   * Creates an instance of this label with the given owner.
   *
   * @param owner The owner.
   */
  RepositoryHostLabel(RepoNodeContext owner) {
    super(owner);
  }

  /**
   * Requires a single ref; this says nothing about whether the host itself is present.
   */
  protected boolean hasHost(RepoNodeContext revision) {
    return revision.getSingleRef() != null;
  }

  @Override
  protected String computeLabel(RepoNodeContext repository) {
    // The chain through the repository is not null-checked beyond the ref.
    return repository.getSingleRef().getRepository().getHost();
  }

  @Override
  protected void perform(Target repoSelection) {
    super.setLabel((RepoNodeContext) repoSelection);
  }

  @Override
  protected boolean isApplicable(Target revision) {
    return hasHost((RepoNodeContext) revision);
  }
}
