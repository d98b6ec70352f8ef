/*
 * Immutable bundle of a repository location, working directory, git directory, index file and
 * temporary directory. The three files are each paired with a name string.
 */
package norterex;

import java.io.File;

public final class ProjectPaths
{
  private final RepositoryLocation config;
  private final File workingDir;
  private final String workingDirName;
  private final File gitDir;
  private final String gitDirName;
  private final File indexFile;
  private final String indexFileName;
  private final File tempDir;

  /**
   * Every argument except tempDir goes through Checks.notNull before assignment, so all of them
   * must be non-null.
   */
  public ProjectPaths(RepositoryLocation config, File workingDir, String workingDirName, File gitDir, String gitDirName, File indexFile, String indexFileName, File tempDir)
  {
    this.config = ((RepositoryLocation)Checks.notNull(config));
    this.workingDir = ((File)Checks.notNull(workingDir));
    this.workingDirName = ((String)Checks.notNull((Object)workingDirName));
    this.gitDir = ((File)Checks.notNull(gitDir));
    this.gitDirName = ((String)Checks.notNull((Object)gitDirName));
    this.indexFile = ((File)Checks.notNull(indexFile));
    this.indexFileName = ((String)Checks.notNull((Object)indexFileName));
    // tempDir is stored without a check, so getTempDir may return null and callers must handle
    // that.
    this.tempDir = tempDir;
  }

  public RepositoryLocation getConfig()
  {
    return this.config;
  }

  public File getWorkingDir()
  {
    return this.workingDir;
  }

  public String getWorkingDirName()
  {
    return this.workingDirName;
  }

  public File getGitDir()
  {
    return this.gitDir;
  }

  public String getGitDirName()
  {
    return this.gitDirName;
  }

  public File getIndexFile()
  {
    return this.indexFile;
  }

  public String getIndexFileName()
  {
    return this.indexFileName;
  }

  public File getTempDir()
  {
    return this.tempDir;
  }
}
