/*
 * A stateless Locator that compiles each pattern as a Java regular expression with DOTALL, so a
 * dot also matches line breaks. An invalid pattern yields a filter that never matches instead of
 * an exception.
 */
package norterex;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class RegexSearchFactory implements Locator {

	public final static Locator INSTANCE = new RegexSearchFactory();

	public static Locator choose(final boolean regex, final Locator fallback) {
		return regex ? INSTANCE : fallback;
	}

	/**
	 * See {@link #choose(boolean, Locator)}.
	 */
	private RegexSearchFactory() {
		super();
	}

	public StringMatcher lookup(final String pattern) {
		try {
			final Pattern p = Pattern.compile(pattern, Pattern.DOTALL);
			return new RegexMatcher(p);
		} catch (final PatternSyntaxException e) {
			return ConstantFilter.FALSE;
		}
	}

}
