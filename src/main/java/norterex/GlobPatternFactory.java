/*
 * Creates SimplePattern matchers; the shared INSTANCE wraps this factory in
 * WildcardFilterFileSystem.
 */
package norterex;

public final class GlobPatternFactory implements Locator {
    public static final Locator INSTANCE =
                    new WildcardFilterFileSystem(new GlobPatternFactory());

    private GlobPatternFactory() {
    }

    public StringMatcher lookup(String pattern) {
        Checks.notNull(pattern);
        // Appends '*' unless the pattern already ends in '*' or '?', so "src" becomes "src*".
        if (!(pattern.endsWith("*") || pattern.endsWith("?"))) {
            return new SimplePattern(pattern + '*');
        }
        return new SimplePattern(pattern);
    }
}
