/*
 * Resolver wrapper that prefixes a lookup key with "*" unless it already starts with "*" or "?".
 * For example, "foo" is looked up as "*foo".
 */
package norterex;

public final class GlobFilter extends ForwardingResolver {

    /**
     * Returns the resolver unchanged when shouldWrap is false.
     */
    public static Locator wrapIf(boolean shouldWrap, Locator resolver) {
        if (shouldWrap)
            return new GlobFilter(resolver);
        else
            return resolver;
    }

    public GlobFilter(Locator resolver) {
        super(resolver);
    }

    @Override
    public StringMatcher lookup(String key) {
        if (!key.startsWith("*") && !key.startsWith("?"))
            key = "*" + key;
        return super.lookup(key);
    }
}
