package norterex;

/**
 * A utility interface used to match files.
 *
 */
public interface Matcher
{
  /**
   * True when the given file matches.
   */
  boolean matches(FileItem file);
}
