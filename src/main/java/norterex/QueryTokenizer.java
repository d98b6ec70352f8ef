/*
 * Splits a non-empty query on spaces and hyphens into SortKey tokens that keep each token's start
 * offset, then drops "AND" operators. Subclasses supply getLength and onSeparator; the tokens can
 * be read as an unmodifiable list or reordered with sortTokens.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

abstract class QueryTokenizer {

  private final List tokens = new ArrayList(3);

  public abstract int getLength();

  public abstract void onSeparator(char c, int index);

  public QueryTokenizer(String query) {
    Checks.check(query.length() > 0);

    int start = 0; // inclusive
    int pos = 0;
    do {
      // pos moves over non-separator characters; a separator or the end of the query closes the
      // token from start to pos. For "ab-c" this yields ("ab", 0) and ("c", 3), and consecutive
      // separators add no empty token because start < pos fails.
      if (!isSeparator(query.charAt(pos)) && ++pos < query.length()) {
        continue;
      }

      if (start < pos) {
        tokens.add(new SortKey(query.substring(start, pos), start));
      }
      start = ++pos;
    } while (pos < query.length());

    removeOperators();
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();
    for (Iterator i = tokens.iterator(); i.hasNext();) {
      SortKey token = (SortKey) i.next();
      if (buf.length() > 0) {
        buf.append(", ");
      }
      buf.append('(');
      buf.append(token);
      buf.append(')');
    }
    return buf.toString();
  }

  public final List getTokens() {
    return Collections.unmodifiableList(tokens);
  }

  public final void sortTokens(Comparator c) {
    Collections.sort(tokens, c);
  }

  /**
   * Valid tokens stay in place; invalid ones are removed, and those whose upper-case name is not
   * "AND" are appended after the valid ones in their original order. If only x and AND are invalid
   * in [x, y, AND], the result is [y, x].
   */
  private void removeOperators() {
    List randomized = new ArrayList(tokens.size());
    for (Iterator i = tokens.iterator(); i.hasNext();) {
      SortKey token = (SortKey) i.next();
      if (token.isValid()) {
        continue;
      }

      if (isOperator(token.getUpperName())) {
        i.remove();
      } else {
        randomized.add(token);
        i.remove();
      }
    }
    tokens.addAll(randomized);
  }

  private static boolean isSeparator(char c) {
    return c == ' '
        || c == '-';
  }

  private boolean isOperator(String name) {
    return "AND".equals(name);
  }

}
