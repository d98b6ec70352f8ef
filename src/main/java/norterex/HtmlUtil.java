/*
 * Builds HTML-safe text. A single routine escapes characters into a StringBuilder, with an option
 * that turns spaces into non-breaking spaces. Colors are formatted as # followed by two hex digits
 * for each channel.
 */
package norterex;

import java.awt.Color;

public class HtmlUtil {

	/**
	 * Spaces stay literal, and the builder that was passed in is returned for chaining.
	 */
	public static StringBuilder escapeHtml(String raw, StringBuilder result) {
		return appendEscaped(raw, false, result);
	}

	/**
	 * A null input appends nothing. Newlines become <br>, control characters become a space, and
	 * non-ASCII characters become numeric references; for example 'é' (233) becomes &#233;.
	 * escapeSpaces turns ' ' into &nbsp;.
	 */
	private static StringBuilder appendEscaped(String raw, boolean escapeSpaces, StringBuilder result) {
		if (raw == null) {
			return result;
		} else {
			int len = raw.length();

			for (int i = 0; i < len; ++i) {
				char ch = raw.charAt(i);
				switch (ch) {
					case '\n':
						result.append("<br>");
						break;
					case '\"':
						result.append("&quot;");
						break;
					case '&':
						result.append("&amp;");
						break;
					case '<':
						result.append("&lt;");
						break;
					case '>':
						result.append("&gt;");
						break;
					// These German letters and the section sign get named entities instead of
					// numeric references.
					case 'Ä':
						result.append("&Auml;");
						break;
					case 'Ö':
						result.append("&Ouml;");
						break;
					case 'Ü':
						result.append("&Uuml;");
						break;
					case 'ß':
						result.append("&szlig;");
						break;
					case 'ä':
						result.append("&auml;");
						break;
					case 'ö':
						result.append("&ouml;");
						break;
					case 'ü':
						result.append("&uuml;");
						break;
					case '\u00a7':
						result.append("&sect;");
						break;
					default:
						// The space test comes before the control test. Tab and carriage return
						// fall under ch < 32 and become spaces, while \n was already handled
						// above.
						if (escapeSpaces && ch == 32) {
							result.append("&nbsp;");
						} else if (ch < 32) {
							result.append(" ");
						} else if (ch < 128) {
							result.append(ch);
						} else {
							result.append("&#");
							result.append((int) ch);
							result.append(';');
						}
				}
			}

			return result;
		}
	}

	public static String escapeHtmlString(String text, boolean escapeSpaces) {
		// The capacity is about one ninth above the input length; for example, 90 chars give 100.
		// text must be non-null here, since length() runs before appendEscaped's null check.
		StringBuilder sb = new StringBuilder(10 * text.length() / 9);
		appendEscaped(text, escapeSpaces, sb);
		return sb.toString();
	}

	public static String toHex(Color color) {
		StringBuilder sb = new StringBuilder(7);
		// Alpha is ignored, and with width 2 for each channel, components 0 to 255 give a
		// 7-character string.
		sb.append('#');
		StringUtils.appendHex(color.getRed(), 2, sb);
		StringUtils.appendHex(color.getGreen(), 2, sb);
		StringUtils.appendHex(color.getBlue(), 2, sb);
		return sb.toString();
	}
}
