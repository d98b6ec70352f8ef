/*
 * Holds the left and right lines of a text comparison together with one hash string per line. The
 * static helpers normalize text or fold characters into a hash, with whitespace and case
 * optionally ignored. The row count comes from the left hashes and the column count from the right
 * hashes.
 */
package norterex;

public final class TextComparisonData implements RowSource {
  private String[] leftText;
  private String[] rightText;
  private String[] leftHashes;
  private String[] rightHashes;

  public static String normalize(String value, boolean ignoreSpace, boolean ignoreCase) {
    if (ignoreSpace) {
      value = collapseWhitespace(value);
    }

    if (ignoreCase) {
      value = value.toLowerCase();
    }

    return value;
  }

  /**
   * Rolling hash of 31*h+ch. With `ignoreCase`, 'A' on a hash of 0 gives 97. With `ignoreSpace`,
   * spaces and tabs leave the hash unchanged, but '\n' is still hashed.
   */
  public static int combineHash(char ch, int oldHash, boolean ignoreSpace, boolean ignoreCase) {
    if (ignoreSpace && isWhitespaceNoNewline(ch)) {
      return oldHash;
    }

    if (ignoreCase) {
      ch = Character.toLowerCase(ch);
    }
    return 31 * oldHash + ch;
  }

  public TextDiffSequence resolveItem(Checkable2 key) {
    StringListModel model = new StringListModel();
    model.init(leftHashes, rightHashes, key);

    return new TextDiffSequence(model, key);
  }

  public int getRowCount() {
    return leftHashes.length;
  }

  public int getColumnCount() {
    return rightHashes.length;
  }

  public String getLeftLine(int index) {
    return leftText[index];
  }

  public String getRightLine(int index) {
    return rightText[index];
  }

  private static boolean isWhitespaceNoNewline(char ch) {
    return ch != '\n' && Character.isWhitespace(ch);
  }

  /**
   * One trailing '\n' is dropped. Each run of non-newline whitespace becomes a single space, but
   * only when a non-white character follows, so trailing whitespace disappears. For example, "a \t
   * b\n" becomes "a b" and "  a" becomes " a".
   */
  private static String collapseWhitespace(String value) {
    int end = value.length();
    if (end > 0 && value.charAt(end - 1) == '\n') {
      end--;
    }

    StringBuilder result = new StringBuilder();
    boolean white = false;

    for (int i = 0; i < end; i++) {
      char ch = value.charAt(i);
      if (isWhitespaceNoNewline(ch)) {
        white = true;
      }
      else {
        if (white) {
          result.append(' ');
          white = false;
        }
        result.append(ch);
      }
    }

    return result.toString();
  }
}
