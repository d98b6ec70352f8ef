package norterex;

import java.util.StringTokenizer;

public class ExtensionCompleter
	extends FilePatternList
	implements StringConverter
{
	public ExtensionCompleter(String valueSpec, String path) {
		super(valueSpec, path);
	}

	/**
	 * Example: value "readme" with first pattern "*.txt" gives "readme.txt". Any dot in value,
	 * even a leading one, leaves it unchanged.
	 */
	public String convert(String value, FileFilterRule ctx) {
		// don't modify if value already contains extension
		if (value.indexOf('.') >= 0)
			return value;

		// don't modify if there is no pattern
		StringTokenizer tokenizer = tokenize();
		if (! tokenizer.hasMoreTokens())
			return value;

		// don't modify if first pattern is not a filter for file suffix
		String firstPattern = tokenizer.nextToken();
		if (! firstPattern.startsWith("*."))
			return value;

		// determine suffix
		String suffix = stripWildcards(firstPattern);
		if (suffix.length() == 0)
			return value;

		// append suffix
		return value + suffix;
	}

	/**
	 * Drops every * and ? anywhere, so "*.t?t" becomes ".tt". Walking backwards keeps deletions
	 * from shifting characters still to visit.
	 */
	private String stripWildcards(String suffix) {
		StringBuffer result = new StringBuffer(suffix);
		int pos = result.length();

		while (pos-- > 0) {
			char c = result.charAt(pos);
			if ((c == '*') || (c == '?'))
				result.deleteCharAt(pos);
		}

		return result.toString();
	}
}
