package norterex;

/**
 * Supplies the text codec the compared sides are read with.
 */
interface CompareContext {
  /**
   * A listener that reads and writes a compared side's text in the repository's encoding.
   */
  Listener2 getStash();
}
