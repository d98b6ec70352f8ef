/*
 * Interface for an object that reports a name through getName.
 */
package norterex;

public interface RepositoryUrl {
  String getName();
}
