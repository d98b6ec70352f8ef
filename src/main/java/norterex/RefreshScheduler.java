package norterex;

import java.util.Collection;
import java.util.List;

/**
 * Refreshes the status of repositories, for a set of paths or for whole locations.
 */
interface RefreshScheduler {
  void refresh(Entry source, Collection collection) throws ProgramException;

  void refresh(RepositoryLocation location) throws ProgramException;

  void refreshAll(List list) throws ProgramException;

  void flush();
}
