/*
 * Getter-only view of a repository's flags, settings, stores, history and directory.
 */
package norterex;

import java.io.File;

public interface RepositoryContext5
{
  boolean isBare();

  boolean isReadOnly();

  Context5 getSettings();

  RefNode getRepositoryStore();

  UnixPath getRemoteInfo();

  UnixPath getLocalInfo();

  Entry getHistory();

  File getDirectory();
}
