/*
 * Pairs a repository context with a path inside it as a value object: both parts are required
 * non-null, and equality and hashing use both. The static helpers project a collection of
 * locations onto their paths or onto their repositories as sets.
 */
package norterex;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class RepositoryLocation {
  public static Set toLocations(Collection input) {
    Set result = new HashSet(input.size());
    // The result is a set, so locations that share a path in different repositories collapse to
    // one entry; elements must be RepositoryLocation or the cast fails.
    for (RepositoryLocation repositoryLocation : (Collection<RepositoryLocation>)input)
      result.add(repositoryLocation.location);
    return result;
  }

  public static Set toRepositories(Set input) {
    Set result = new HashSet();
    for (RepositoryLocation repositoryLocation : (Set<RepositoryLocation>)input)
      result.add(repositoryLocation.getRepository());
    return result;
  }

  private final Context repository;
  private final UnixPath location;

  public RepositoryLocation(Context repository, UnixPath location) {
    this.repository = Checks.notNull(repository);
    this.location = Checks.notNull(location);
  }

  @Override
  public boolean equals(Object object) {
    if (object == null || getClass() != object.getClass()) {
      return false;
    }

    RepositoryLocation other = (RepositoryLocation)object;
    return location.equals(other.location) && repository.equals(other.repository);
  }

  @Override
  public int hashCode() {
    return 31*repository.hashCode() + location.hashCode();
  }

  @Override
  public String toString() {
    return "[" + repository + "] " + location;
  }

  public Context getRepository() {
    return repository;
  }

  public String getLocationName() {
    return location.getName();
  }

  public String getDisplayName() {
    return PathUtils.toRelativePath(location);
  }

  /**
   * The file is resolved by the repository on each call, not stored.
   */
  public File getFile() {
    return repository.resolveFile(location);
  }

  public UnixPath getLocation() {
    return location;
  }
}
