package norterex;

import java.io.File;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

/**
 * File filter rule made of a description and a list of wildcard patterns separated by ';', for
 * example "*.exe;*.bat". A file is accepted when its name matches any of the patterns ('*' any
 * run of characters, '?' one character), ignoring case.
 */
public class FilePatternList implements FileFilterRule {
	private final String description;
	private final String patterns;

	public FilePatternList(String description, String patterns) {
		this.description = Checks.notNull(description);
		this.patterns = Checks.notNull(patterns);
	}

	public String getDescription() {
		return description;
	}

	/**
	 * True when at least one pattern is given.
	 */
	public boolean evaluate() {
		return tokenize().hasMoreTokens();
	}

	public boolean accepts(File file) {
		String name = file.getName();
		for (StringTokenizer tokenizer = tokenize(); tokenizer.hasMoreTokens(); ) {
			if (toRegex(tokenizer.nextToken()).matcher(name).matches()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns a fresh tokenizer over the patterns, trimmed of surrounding blanks.
	 */
	protected StringTokenizer tokenize() {
		return new StringTokenizer(patterns, "; ");
	}

	@Override
	public String toString() {
		return description;
	}

	private static Pattern toRegex(String wildcard) {
		StringBuffer regex = new StringBuffer();
		int start = 0;
		for (int i = 0; i < wildcard.length(); i++) {
			char c = wildcard.charAt(i);
			if (c == '*' || c == '?') {
				if (i > start) {
					regex.append(Pattern.quote(wildcard.substring(start, i)));
				}
				regex.append(c == '*' ? ".*" : ".");
				start = i + 1;
			}
		}
		if (start < wildcard.length()) {
			regex.append(Pattern.quote(wildcard.substring(start)));
		}
		return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	}
}
