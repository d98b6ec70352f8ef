/*
 * Matcher built from a separator-delimited list of SimplePatterns, for example "a; b" with ';'
 * gives patterns "a" and "b". Parts are trimmed and blank parts are dropped. matches is true as
 * soon as any pattern matches, so an empty list matches nothing.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public final class SeparatedPatterns implements StringMatcher {

  private final List matchers = new ArrayList();

  public SeparatedPatterns(String pPatterns, char pSeparator) {
    StringTokenizer st = new StringTokenizer(pPatterns, String.valueOf(pSeparator));
    while (st.hasMoreTokens()) {
      String s = st.nextToken().trim();
      if (s.length() > 0) {
        matchers.add(new SimplePattern(s));
      }
    }
  }

  /**
   * @see StringMatcher#matches(String)
   */
  public boolean matches(String pString) {

    for (Iterator i = matchers.iterator(); i.hasNext();) {
      SimplePattern matcher = (SimplePattern)i.next();

      if (matcher.matches(pString)) {
        return true;
      }
    }

    return false;
  }
}
