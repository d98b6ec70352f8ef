package norterex;

/**
 * Creates the line elements of a document's index, so a document can hold lines of its own kind.
 */
public interface TaskFactory {
  /**
   * Creates a detached line of the index with the given text (without its line end) and block.
   */
  TextLine create(Index index, String text, Prioritized priority);
}
