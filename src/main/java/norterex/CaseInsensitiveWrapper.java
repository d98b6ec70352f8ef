/*
 * Wraps a Locator so each lookup lowercases its text first and wraps the resulting matcher in a
 * CaseInsensitiveMatcher; wrapIfNeeded applies the wrapper only when file names are
 * case-insensitive.
 */
package norterex;

public final class CaseInsensitiveWrapper extends ForwardingResolver {

	public static Locator wrapIfNeeded(boolean filesCaseInsensitive, Locator locator) {
		if (filesCaseInsensitive)
			return new CaseInsensitiveWrapper(locator);

		return locator;
	}

	public CaseInsensitiveWrapper(Locator locator) {
		super(locator);
	}

	@Override
	public StringMatcher lookup(String text) {
		text = text.toLowerCase();
		return new CaseInsensitiveMatcher(super.lookup(text));
	}

}
