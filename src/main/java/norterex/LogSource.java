package norterex;

/**
 * Where the lines of a LogCollector come from: a named source in a tree of sources, ordered among
 * its siblings. A leaf has no sources below it.
 */
public interface LogSource extends Comparable {
  String getName();

  boolean isLeaf();

  /**
   * The source this one belongs to, or null at the top.
   */
  LogSource getParent();

  /**
   * Whether the source itself has something to report.
   */
  boolean hasEntries();
}
