package norterex;

import java.io.File;

/**
 * The repository a log window reads from, and whether the log was opened for a directory (all
 * revisions of the tree below it) rather than for a single file.
 */
final class LogFilter implements FileResolver2
{
  private final Context repository;
  private final boolean allRevisions;

  LogFilter(Context repository, boolean allRevisions)
  {
    this.repository = Checks.notNull(repository);
    this.allRevisions = allRevisions;
  }

  public File resolveFile(UnixPath relativePath)
  {
    return repository.resolveFile(relativePath);
  }

  /**
   * True for a directory log; false when the log is for one file, whose row the file view of
   * each commit then shows.
   */
  public boolean isAllRevisions()
  {
    return allRevisions;
  }
}
