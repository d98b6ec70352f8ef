package norterex;

import lombok.SneakyThrows;

import java.util.List;

/**
 * A file of a commit to be compared with its first parent: the parent's content on the left, the
 * commit's on the right. A commit without parents has no left side.
 */
final class RepositoryHandle implements CheckoutSource {
  private final RepositoryEntry entry;
  private final FileResolver2 repository;

  RepositoryHandle(RepositoryEntry entry, FileResolver2 repository) {
    this.entry = Checks.notNull(entry);
    this.repository = Checks.notNull(repository);
  }

  public FileResolver2 getRepository() {
    return repository;
  }

  public UnixPath getRepositoryLocation() {
    return entry.getTarget();
  }

  @SneakyThrows
  public StreamOpener[] createEntries(RepositoryContext3 executor) {
    CommitDetails commit = entry.getSource();
    UnixPath location = entry.getTarget();
    List parents = commit.getParentIds();
    StreamOpener left = parents.isEmpty() ? null
        : BlobStreamProvider.open(executor, location, RecordSet.of((ObjectIdKey) parents.get(0)));
    StreamOpener right = BlobStreamProvider.open(executor, location, RecordSet.of(commit.getCommit()));
    return new StreamOpener[] {left, right};
  }
}
