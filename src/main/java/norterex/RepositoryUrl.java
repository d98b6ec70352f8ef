/*
 * Named type that exposes its name as a String through getName.
 */
package norterex;

public interface RepositoryUrl extends Named {
  String getName();
}
