package norterex;

/**
 * A helper class that parses string filters.
 * <p>
 * Only syntax for inverted filters is recognized: a filter named "abc" can be inverted by using "!abc".
 */
public final class FilterParser extends ForwardingResolver {

    public FilterParser (final Locator base) {
        super (base);
    }

    /**
     * Leading whitespace is trimmed before the "!" check, so " !abc" negates the filter "abc".
     */
    public @Override StringMatcher lookup(final String specString) {
        final String trim = StringUtils.trimLeading (specString);
        if (trim.startsWith ("!")) {
        	final String subName = trim.substring (1);
        	final StringMatcher positive = super.lookup (subName);
            return new NegatedStringFilter (positive);
        }
        return super.lookup (trim);
    }

}
