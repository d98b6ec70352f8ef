/*
 * Holds constant English texts for the compare options. They cover hints, titles and descriptions
 * for the whitespace and case handling, the inner-line comparison, the color categories for
 * editable, read-only and gutter areas, and focusing the next change. Each getter returns a
 * literal, so callers can use the result directly as a label or tooltip.
 */
package norterex;

public final class CompareStrings {
	public static String getIgnoreWhitespaceHint() {
		return "Ignore whitespace for line comparison";
	}

	public static String getIgnoreWhitespaceTitle() {
		return "Ignore Whitespace for Line Comparison";
	}

	/**
	 * Abbreviated form of the ignore-whitespace title, for places where the full title does not
	 * fit.
	 */
	public static String getIgnoreWhitespaceShortTitle() {
		return "Ignore Whitesp.";
	}

	public static String getIgnoreWhitespaceDescription() {
		return "If selected, whitespace changes will be ignored by the line comparison.";
	}

	/**
	 * The case option has a hint, a title and a description like the whitespace option, but no
	 * short title.
	 */
	public static String getIgnoreCaseHint() {
		return "Ignore case changes for line comparison";
	}

	public static String getIgnoreCaseTitle() {
		return "Ignore Case Change for Line Comparison";
	}

	public static String getIgnoreCaseDescription() {
		return "If selected, case changes will be ignored by the line comparison.";
	}

	public static String getInnerLineComparisonTitle() {
		return "Inner-Line Comparison";
	}

	public static String getGeneralTitle() {
		return "General";
	}

	public static String getCompareTitle() {
		return "Compare";
	}

	public static String getTrimInnerLineChangesLabel() {
		return "Trim equal start/end of Inner-Line changes";
	}

	public static String getForegroundLabel() {
		return "Foreground";
	}

	public static String getTextLabel() {
		return "Text";
	}

	public static String getWhitespaceLabel() {
		return "Whitespace";
	}

	public static String getBackgroundLabel() {
		return "Background";
	}

	public static String getEditableLabel() {
		return "Editable";
	}

	public static String getReadOnlyLabel() {
		return "Read-Only";
	}

	public static String getGutterLabel() {
		return "Gutter";
	}

	/**
	 * The Modified, Added and Removed labels name the kinds of change that get their own colors.
	 */
	public static String getModifiedLabel() {
		return "Modified";
	}

	public static String getAddedLabel() {
		return "Added";
	}

	public static String getRemovedLabel() {
		return "Removed";
	}

	public static String getFocusNextChangeLabel() {
		return "Focus next change after accepting change (Take Left/Take Right)";
	}
}
