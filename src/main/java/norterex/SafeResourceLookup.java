/*
 * A forwarding resolver that answers null for a null key instead of passing the key on.
 */
package norterex;

public final class SafeResourceLookup extends ForwardingResolver {

	public SafeResourceLookup(Locator locator) {
		super(locator);
	}

	@Override
	public StringMatcher lookup(String key) {
		if (key == null)
			return null;
		return super.lookup(key);
	}

}
