package norterex;

/**
 * Implements Java-like property encoding and decoding. Convert from unicode to
 * escaped commands and back and vice versa.
 */
public class PropertyEscaper {

	/**
	 * Decodes the specified property value that may contain unicode characters
	 * or escaped characters into a decoded string value.
	 *
	 * @param encoded
	 * 		the encoded value.
	 *
	 * @return the decoded value.
	 */
	public static String unescape(String encoded) {
		// A backslash as the last character makes the second charAt throw
		// StringIndexOutOfBoundsException, not IllegalArgumentException.
		int len = encoded.length();
        StringBuilder out = new StringBuilder(len);
		int index = 0;
		
		while (index < len) {
			char ch = encoded.charAt(index++);
			
			if (ch != '\\') {
				out.append(ch);
				continue;
			}
			
			// Any escaped character other than u, t, r, n or f stands for itself, so "\\=" decodes
			// to "=" and "\\\\" to a single backslash.
			ch = encoded.charAt(index++);
			
			if (ch == 'u') {
				// Read the xxxx
				try {
					int value = Integer.parseInt(encoded.substring(index, index += 4), 16);
					out.append((char) value);
				}
				catch (Exception e) {
					throw new IllegalArgumentException("Malformed \\uxxxx encoding.");
				}
			}
			else {
				if (ch == 't') {
					ch = '\t';
				}
				else if (ch == 'r') {
					ch = '\r';
				}
				else if (ch == 'n') {
					ch = '\n';
				}
				else if (ch == 'f') {
					ch = '\f';
				}
				out.append(ch);
			}
		}
		return out.toString();
	}
	
	/**
	 * Encodes all characters outside the range 32 to 126 into unicode
	 * escaped commands; tab, newline, carriage return and form feed get
	 * their backslash escapes.
	 * 
	 * Backslash is escaped: '\' -> '\\' 
	 * 
	 * @param str
	 * 	the input string.
	 * 
	 * @param escapeSpace
	 * 	true, if all spaces should be escaped; a leading space is always escaped.
	 * 
	 * @return the output string in encoded form
	 */
	public static String escape(String str, boolean escapeSpace) {
	    // Sized for the common case of up to one extra character per input character; unicode
	    // escapes grow the builder beyond that.
	    StringBuilder sb = new StringBuilder (str.length () * 2);
	    escapeInto(str, escapeSpace, sb);
		return sb.toString();
	}

	private static void escapeInto(String str, boolean escapeSpace, StringBuilder sb) {
		final int len = str.length ();
		
		for (int i = 0; i < len; i++) {
			char policial = str.charAt (i);
			
			switch (policial) {
			case '\\': {
				sb.append ('\\');
				sb.append ('\\');
				break;
			}
			case '\t': {
				sb.append('\\');
				sb.append('t');
				break;
			}
			case '\n': {
				sb.append('\\');
				sb.append('n');
				break;
			}
			case '\r': {
				sb.append('\\');
				sb.append('r');
				break;
			}
			case '\f': {
				sb.append('\\');
				sb.append('f');
				break;
			}
			// A leading space is escaped even when escapeSpace is false, so a reader that trims
			// leading whitespace keeps it.
			case ' ': {
				if (i == 0 || escapeSpace) {
					sb.append('\\');
				}
				sb.append(' ');
				break;
			}
			default:
				// check for 32<->126
				if (policial >= 0x0020 && policial <= 0x007e) {
					// Space is already handled by its own case and the other characters listed are
					// below 32, so this test never matches here.
					if (" \t\r\n\f".indexOf (policial) != -1) {
						sb.append ('\\');
					}
					sb.append(policial);
					break;
				}
				
				// Not ok, so encode
				appendUnicodeEscape (sb, policial);
				break;
			}
		}
		
	}
	
	/**
	 * Wraps the string in double quotes, escaping backslash and quote; unlike escape, DEL (127)
	 * and the German umlauts and sharp s pass through unchanged.
	 */
	public static String quote (String str) {
	    StringBuilder sb = new StringBuilder (str.length () * 2);
	    sb.append ('"');

		for (int i = 0; i < str.length (); i++) {
			final char policial = str.charAt (i);
			if (policial == '\\') {
			    sb.append ("\\\\");
			    continue;
			}
            if (policial == '"') {
                sb.append ("\\\"");
                continue;
            }
			
			// check for 32<->127
			if (policial >= 0x0020 && policial <= 0x007f) {
				sb.append (policial);
				continue;
			}
            if ("äöüÄÖÜß".indexOf (policial) >= 0) {
                sb.append (policial);
                continue;
            }
			if (policial == '\r') {
			    sb.append ("\\r");
			    continue;
			}
			if (policial == '\f') {
                sb.append ("\\f");
                continue;
            }
			if (policial == '\t') {
                sb.append ("\\t");
                continue;
            }
			if (policial == '\n') {
                sb.append ("\\n");
                continue;
            }
			
			// Not ok, so encode
			appendUnicodeEscape (sb, policial);
		}
		sb.append ('"');
		return sb.toString ();
	}

	private static void appendUnicodeEscape(StringBuilder sb, char policial) {
		sb.append (unicodeEscape (policial));
	}

	private static String unicodeEscape(char ch) {
		final StringBuffer sb = new StringBuffer (6);
		sb.append (Integer.toHexString (ch));
		StringUtils.padAtIndex (sb, 4, 0, '0');
		sb.insert (0, "\\u");
		return sb.toString ();
	}
	
}
