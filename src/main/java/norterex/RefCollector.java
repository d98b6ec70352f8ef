/*
 * Appends every commit's details to the given list and always returns true, so no commit is
 * filtered out.
 */
package norterex;

import java.util.List;

class RefCollector implements Matcher
{
  final List collected;
  final RepoStateUpdater owner;

  RefCollector( final RepoStateUpdater repoStateUpdater, final List refs )
  {
    this.owner = repoStateUpdater;
    this.collected = refs;
  }

  public boolean matches( final CommitDetails c )
  {
    this.collected.add( c.getDetails() );
    return true;
  }
}
