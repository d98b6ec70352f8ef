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
  RepositoryHostLabel(RevisionSelection owner) {
    super(owner);
  }

  /**
   * Requires a single ref; this says nothing about whether the host itself is present.
   */
  protected boolean hasHost(RevisionSelection revision) {
    return revision.getSingleRef() != null;
  }

  @Override
  protected String computeLabel(RevisionSelection repository) {
    // The chain through the repository is not null-checked beyond the ref.
    return repository.getSingleRef().getCommit().getName();
  }

  @Override
  protected void perform(Target repoSelection) {
    super.setLabel((RevisionSelection) repoSelection);
  }

  @Override
  protected boolean isApplicable(Target revision) {
    return hasHost((RevisionSelection) revision);
  }
}
