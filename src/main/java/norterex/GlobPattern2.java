/*
 * Turns glob text into java.util.regex patterns. parseAll cuts the glob at each '/' outside a
 * character class and translates each segment with translate, so one glob yields one pattern per
 * path segment. A segment whose regex fails to compile is matched literally instead. translate
 * walks the characters once: it maps '*' and '?' to regex wildcards, carries '[' classes through
 * with '!' negation, and escapes regex metacharacters. It returns the regex together with how much
 * of the glob it consumed.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class GlobPattern2 {
    private final Pattern pattern;
    /**
     * Glob text of this segment only, without any '/'; returned by toString and getSource.
     */
    private final String source;

    public static List parseAll(String pattern) {
        List result = new ArrayList();
        String glob = pattern;
        while (glob.length() > 0) {
            // Options 0 make '*' map to ".*" and '?' to ".".
            String[] parts = GlobPattern2.translate(glob, 0, true);
            String regex = parts[0];
            glob = parts[2];

            Pattern compiled;
            try {
                compiled = Pattern.compile(regex);
            } catch (PatternSyntaxException e) {
                // A segment that gives no valid regex, e.g. one with an unclosed "[", is matched literally.
                compiled = Pattern.compile(parts[1], Pattern.LITERAL);
            }
            result.add(new GlobPattern2(compiled, parts[1]));
        }

        return result;
    }

    public static String getSource(GlobPattern2 glob) {
        return glob.source;
    }

    public GlobPattern2(Pattern pattern, String source) {
        this.pattern = pattern;
        this.source = source;
    }

    @Override
    public String toString() {
        return this.source;
    }

    /**
     * Matcher.matches requires the whole path to match, not just a part of it.
     */
    public boolean matches2(String relativePath) {
        Matcher matcher = this.pattern.matcher(relativePath);
        return matcher.matches();
    }

    /**
     * Returns {regex, glob text before the split '/', text after it}; when no split happens the
     * last two are the whole glob and "".
     */
    static String[] translate(String glob, int options, boolean enableSlashSplit) {
        char[] chars = glob.toCharArray();
        int lastRawPos = 0;
        StringBuffer regex = new StringBuffer(chars.length * 2);

        boolean inClass = false;
        // options
        boolean decoysOnly = (options & 4) != 0;
        boolean disallowBlanks = (options & 2) != 0;

        for (int i = 0; i < chars.length; i++) {
            switch (chars[i]) {
                case '*': {
                    if (inClass)
                        regex.append('*');
                    else if (disallowBlanks)
                        regex.append(".+");
                    else
                        regex.append(".*");
                    break;
                }
                case '?': {
                    if (inClass)
                        regex.append('?');
                    else if (decoysOnly)
                        regex.append(".?");
                    else
                        regex.append('.');
                    break;
                }
                case '[':
                    if (inClass) {
                        // not a class, just an escaped "["
                        regex.append("\\[");
                    } else {
                        inClass = true;
                        regex.append(chars[i]);
                        if (i + 1 < chars.length) {
                            switch (chars[i + 1]) {
                                // '!' after '[' becomes regex negation, and a metacharacter right
                                // after it is escaped: "[!]a]" becomes "[^\]a]".
                                case '!':
                                    // substitute '^' for '!'
                                    regex.append('^');
                                    i++;
                                    if (i + 1 < chars.length && isRegexMeta(chars[i + 1])) {
                                        regex.append("\\");
                                        regex.append(chars[i + 1]);
                                        i++;
                                    }
                                    break;
                                // A ']' right after '[' is a literal member, so "[]a]" becomes
                                // "[\]a]" instead of an empty class.
                                case ']':
                                    regex.append("\\]");
                                    i++;
                                    break;
                                // A '^' right after '[' is escaped to stay literal, because only
                                // '!' negates: "[^a]" becomes "[\^a]".
                                case '^':
                                    regex.append("\\^");
                                    i++;
                                    break;
                            }
                        }
                    }
                    break;
                case ']':
                    inClass = false;
                    regex.append(chars[i]);
                    break;
                // Inside a class a backslash is doubled to a literal backslash. Outside, "\*"
                // keeps the escaped glob character, "\a" becomes "\\a" matching a backslash then
                // 'a', and a trailing backslash becomes "\\".
                case '\\':
                    regex.append('\\');
                    if (inClass) {
                        regex.append('\\');
                    } else {
                        if (i == chars.length - 1) {
                            // unescaped backslash at the end
                            // append again as a escaped char
                            regex.append('\\');
                        } else {
                            if (isGlobMeta(chars[i + 1])) {
                                regex.append(chars[i + 1]);
                                i++;
                            } else {
                                // the escaped char is just a regular char
                                regex.append('\\');
                            }
                        }
                    }
                    break;
                default:
                    // Splitting happens only outside a class and only when enabled.
                    if (!inClass && enableSlashSplit && chars[i] == '/') {
                        return new String[]{regex.toString(), glob.substring(0, i), glob.substring(i + 1)};
                    }
                    // Outside a class, characters such as '.', '+' or '(' are escaped to match
                    // literally; inside a class they are copied as they are.
                    if (!inClass && isRegexMeta(chars[i]))
                        regex.append('\\');
                    regex.append(chars[i]);
                    break;
            }
        }

        return new String[]{regex.toString(), glob, ""};
    }

    private static boolean isRegexMeta(char c) {
        return c == '*' || c == '?' || c == '+'
                || c == '[' || c == ']' || c == '('
                || c == ')' || c == '|' || c == '^'
                || c == '$' || c == '.' || c == '{'
                || c == '}' || c == '\\';
    }

    /**
     * Only these four characters keep a backslash escape as a regex escape in translate.
     */
    private static boolean isGlobMeta(char c) {
        return c == '*' || c == '?' || c == '['
                || c == ']';
    }
}
