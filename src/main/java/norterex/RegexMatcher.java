package norterex;

import java.util.regex.Pattern;

/**
 * Matches names that contain a match of a regular expression anywhere in them.
 */
final class RegexMatcher implements StringMatcher {

	private final Pattern pattern;

	RegexMatcher(final Pattern pattern) {
		this.pattern = Checks.notNull(pattern);
	}

	public boolean matches(final String name) {
		return pattern.matcher(name).find();
	}

	@Override
	public String toString() {
		return pattern.pattern();
	}
}
