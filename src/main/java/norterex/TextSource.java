package norterex;

/**
 * Supplies the text shown for a numbered line or row.
 */
interface TextSource {

  /**
   * Returns the text at the given index.
   */
  String getText(int index);

}
