/*
 * Word rule for the base splitter: returns true only when both the previous and the current
 * character are letters or digits, and the splitter starts a new part wherever it returns false.
 */
package norterex;

public final class CharWordMatcher extends AbstractWordSplitter {
  protected boolean isWordBoundary(char c, char c2, boolean withinWord) {
    if(!Character.isLetter(c2) && !Character.isDigit(c2)) return false;
    return Character.isLetter(c) || Character.isDigit(c);
  }
}
