/*
 * Wildcard matcher for '*' and '?'. The constructor uses StringUtils.replaceAllWithStep to rewrite
 * "*?" to "?*" and "**" to "*", then splits the result into tokens. Each literal run becomes one
 * token whose type depends on the wildcard before it. matches passes the string through the tokens
 * in order, each starting at the index where the previous one ended. Tokens receive this pattern,
 * whose matchLiteral and matchSubstring helpers return an end index or -1. Equality and hashing
 * use the rewritten pattern.
 */
package norterex;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SimplePattern implements StringMatcher {

    /**
     * Tokens in pattern order. Each one holds the literal text that follows a wildcard, or the
     * leading literal.
     */
    private final List tokens;
    private final String pattern;
    
    public SimplePattern(String pattern1) {
        tokens = new LinkedList();
        Checks.notNull(pattern1);
        pattern = StringUtils.replaceAllWithStep(StringUtils.replaceAllWithStep(pattern1, "*?", "?*", -1), "**", "*", 0);
        tokenize(pattern);

        StringBuilder stringbuilder = new StringBuilder();

        for (Iterator iterator = tokens.iterator(); iterator.hasNext();)
        {
            IntegerSetting token = (IntegerSetting) iterator.next();
            stringbuilder.append(token.toString());
        }

        String t = stringbuilder.toString();
        // Self-check: joining the tokens' toString results must give back the rewritten pattern. A
        // mismatch is only logged, not thrown.
        if (!pattern.equals(t)) {
            Checks.logError("Definition '" + pattern + "' not correctly split (result: '" + t + "')!");
        }
    }

    public final boolean matches(String s) {

        // i is the index in s where the next token starts. A token returns its new end index, or a
        // negative value when it does not match.
        int i = 0;

        IntegerSetting token = null;

        for (Iterator iterator = tokens.iterator(); iterator.hasNext();) {

            token = (IntegerSetting) iterator.next();

            i = token.resolve(s, i);

            if (i < 0) {
                return false;
            }
        }

        // Consuming the whole string means success; otherwise the last token decides whether the
        // leftover tail is accepted. With no tokens at all, only the empty string matches, because
        // an empty pattern produces no token.
        if (i == s.length()) {
            return true;
        }

        if (token == null) {
            return false;
        }

        return token.accepts(s, i);
    }

    @Override
	public final boolean equals(Object obj) {

        if (!(obj instanceof SimplePattern)) {
            return false;
        }

        String s = ((SimplePattern) obj).toString();

        return toString().equals(s);

    }

    @Override
	public final int hashCode() {
        return toString() != null ? toString().hashCode() : 0;
    }

    @Override
	public final String toString() {
        return pattern;
    }

    /**
     * Example: matchLiteral("ab", "xab", 1) returns 3, while starting at index 0 it returns -1.
     */
    protected int matchLiteral(String s, String s1, int i) {
        if (!s1.startsWith(s, i)) {
            return -1;
        } else {
            return i + s.length();
        }
    }

    /**
     * Finds the first occurrence at or after i. For example, matchSubstring("b", "abcb", 2) finds
     * index 3 and returns 4.
     */
    protected int matchSubstring(String s, String s1, int i) {
        int j = s1.indexOf(s, i);
        if (j < 0) {
            return -1;
        } else {
            return j + s.length();
        }
    }

    /**
     * Scans to the nearer of the next '*' or '?', emits the text before it tagged with the
     * wildcard that preceded that text, and continues after it. Example: "a*b?c" gives
     * ScopedMatcher "a", StarPattern "b" and BoundedMatcher "c".
     */
    private void tokenize(String s) {

        char previousChar = ' ';

        int j = 0;
        while (j < s.length()) {
            int p1 = s.indexOf('*', j);
            int p2 = s.indexOf('?', j);

            // The two indexes can only be equal when both are -1, which falls through to the
            // break.
            if (p1 >= 0 && (p2 < 0 || p2 > p1)) {
                addToken(s.substring(j, p1), previousChar);

                previousChar = '*';
                j = p1 + 1;

            } else if (p2 >= 0 && (p1 < 0 || p1 > p2)) {
                addToken(s.substring(j, p2), previousChar);

                previousChar = '?';
                j = p2 + 1;

            } else {
                break;
            }
        }

        // The remaining tail is always added, even when empty, so a trailing wildcard still gets
        // its own token. For example, "a*" ends with StarPattern "".
        addToken(s.substring(j), previousChar);

    }

    private void addToken(String s, char c) {

        IntegerSetting token = null;

        switch (c) {

        case 42: // '*'
            token = new StarPattern(this, s);
            break;

        case 63: // '?'
            token = new BoundedMatcher(this, s);
            break;

        default:
            // Only an empty leading literal is dropped. For example, "*a" yields just StarPattern
            // "a".
            if (s.length() == 0) {
                return;
            }
            token = new ScopedMatcher(this, s);
            break;
        }

        tokens.add(token);

    }

}
