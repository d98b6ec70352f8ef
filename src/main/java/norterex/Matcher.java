package norterex;

/**
 * A utility interface used to match commits.
 *
 */
public interface Matcher
{
  /**
   * True when the given commit matches.
   */
  boolean matches(CommitDetails commit);
}
