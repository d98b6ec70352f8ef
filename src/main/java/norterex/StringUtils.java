/*
 * Static string helpers for parsing booleans, joining, padding, trimming, splitting, replacing,
 * hex output, list phrasing and percent-encoding. The methods are independent apart from
 * delegation chains. The String pad overloads funnel into the StringBuffer padAtIndex, and
 * replaceAll into replaceAllWithStep. toHexString and urlEncode build on appendHex, and the
 * tab-aware trims build on trimChars. The only shared state is the lowercase digit table built
 * once in the static initializer.
 */
package norterex;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class StringUtils {
  private static final String hexDigitsLower;

  static {
    // Lowercase digits are derived from the uppercase table, so both tables have the same digit
    // order.
    hexDigitsLower = "0123456789ABCDEF".toLowerCase();
  }

  public static boolean parseBooleanOr(String s, boolean def) {
    // Matching is exact and case-sensitive: "TRUE", " true" and null all return def.
    if ("true".equals(s)) return true;
    if ("false".equals(s)) return false;
    return def;
  }

  public static String join(String s1, String sep, String s2) {
    return appendJoined(null, s1, sep, s2).toString();
  }

  public static StringBuffer appendJoined(StringBuffer buf, String s1, String sep, String s2) {
    if (buf == null) buf = new StringBuffer();
    // Empty strings count as absent, so the separator is written only when both sides have text.
    // join("a", "-", "") gives "a", join("a", "-", "b") gives "a-b", and two empty strings give
    // "".
    if (s1 != null && s1.length() == 0) s1 = null;
    if (s2 != null && s2.length() == 0) s2 = null;

    if (s1 != null) {
      buf.append(s1);
      if (s2 != null && sep != null) buf.append(sep);
    }
    if (s2 != null) buf.append(s2);
    return buf;
  }

  public static String padRight(String str, int length, char pad) {
    // A string already at the target length comes back as is. A longer one is copied unchanged,
    // since the pad loops never run.
    if (str.length() == length) return str;

    StringBuffer buf = new StringBuffer(length);
    buf.append(str);
    padRight(buf, length, pad);
    return buf.toString();
  }

  public static String padAtIndex(String str, int length, int index, char pad) {
    if (str.length() == length) return str;

    StringBuffer buf = new StringBuffer(length);
    buf.append(str);
    padAtIndex(buf, length, index, pad);
    return buf.toString();
  }

  public static StringBuffer padRight(StringBuffer buf, int length, char pad) {
    return padAtIndex(buf, length, -1, pad);
  }

  public static StringBuffer padAtIndex(StringBuffer buf, int length, int index, char pad) {
    buf.ensureCapacity(length);
    // An index inside the buffer inserts pads there, pushing later text right; -1 or an index at
    // or past the end appends. padAtIndex("12", 4, 0, '0') gives "0012", and padRight("12", 4,
    // '.') gives "12..".
    if (index >= 0 && index < buf.length())
      while (buf.length() < length)
        buf.insert(index, pad);
    else
      while (buf.length() < length)
        buf.append(pad);

    return buf;
  }

  public static String trimLeading(String str) {
    return trimChars(str, " \t", true, false);
  }

  public static String trimTrailing(String str) {
    return trimChars(str, " \t", false, true);
  }

  public static String trimChars(String s, String c, boolean l, boolean t) {
    // Null input, a null or empty trim set, or trimming neither side returns s untouched.
    if (s == null || c == null || c.length() == 0 || (!l && !t)) return s;
    int min = s.length(), max = -1;
    // Records the first and last characters not in c. If every character is in c, min stays at
    // s.length() and the result is "".
    for (int i = 0; i < s.length(); i++)
      if (!contains(c, s.charAt(i))) {
        min = Math.min(min, i);
        max = Math.max(max, i);
      }
    // A side that is not trimmed is reset to the string's end, so trimChars("xxabxx", "x", true,
    // false) gives "abxx".
    if (!l) min = 0;
    if (!t) max = s.length() - 1;
    return min >= s.length() ? "" : s.substring(min, max + 1);
  }

  public static String trimToNull(String str) {
    if (str == null)
      return null;

    // String.trim strips every character up to space, not just the space and tab that trimLeading
    // and trimTrailing remove.
    String result = str.trim();
    if (result.length() == 0)
      return null;

    return result;
  }

  public static String trimToEmpty(String str) {
    if (str == null)
      return "";

    String result = str.trim();
    if (result.length() == 0)
      return "";

    return result;
  }

  public static boolean isBlank(String str) {
    return trimToNull(str) == null;
  }

  public static List splitKeepDelimiters(String s, String delims, boolean keepDelims) {
    List list = new ArrayList();
    boolean lastDel = false, firstTok = true;
    String tok;

    // Delimiters come back as single-character tokens, which is how empty fields between them are
    // detected.
    for (StringTokenizer st = new StringTokenizer(s, delims, true); st.hasMoreTokens(); firstTok = false) {
      tok = st.nextToken();
      // With delims "," the input ",a,,b," gives ["", "a", "", "b", ""] when delimiters are
      // dropped. When they are kept it gives ["", ",", "a", ",", ",", "b", ",", ""]: adjacent kept
      // delimiters get no empty entry between them.
      if (tok.length() == 1 && delims.indexOf(tok.charAt(0)) >= 0) {
        if (firstTok) list.add("");
        if (keepDelims) list.add(tok);
        else if (lastDel) list.add("");
        lastDel = true;
      } else {
        list.add(tok);
        lastDel = false;
      }
    }

    // A trailing delimiter yields a final empty field; an empty s yields no tokens and an empty
    // list.
    if (lastDel)
      list.add("");

    return list;
  }

  public static String intern(String str)
  {
    return str != null ? str.intern() : null;
  }

  public static String truncate(String s, int maxLength) {
    // Strings shorter than maxLength come back as is; all others are cut to exactly maxLength
    // characters.
    if (s.length() < maxLength) {
      return s;
    } else {
      return s.substring(0, maxLength);
    }
  }

  public static void overwriteTail(StringBuilder target, int maxTotalLength, String s) {
    Checks.notNull(target);
    Checks.notNull((Object) s);
    // s must be strictly shorter than the limit so some of the target's text survives.
    Checks.check(maxTotalLength > s.length());
    // Targets below the limit are left alone; one at or over it is cut so it ends with s and is
    // exactly maxTotalLength long.
    if (target.length() < maxTotalLength) {
      return;
    }
    // Example: "abcdefghij" with limit 10 and "..." is cut to "abcdefg", then becomes
    // "abcdefg...".
    target.setLength(maxTotalLength - s.length());
    target.append(s);
  }

  public static String nullToEmpty(String str)
  {
    return str != null ? str : "";
  }

  public static String emptyToNull(String s) {
    if (s != null && s.length() == 0) return null;
    return s;
  }

  public static void replaceChar(StringBuffer buf, char src, char dest) {
    for (int i = 0; i < buf.length(); i++)
      if (buf.charAt(i) == src)
        buf.setCharAt(i, dest);
  }

  public static String replaceAll(String s, String src, String dest) {
    // A step of dest.length() resumes the search right after each inserted replacement, so
    // inserted text is never rescanned. replaceAll("aaa", "a", "b") gives "bbb" after three
    // replacements.
    return replaceAllWithStep(s, src, dest, dest.length());
  }

  public static String replaceAllWithStep(String s, String src, String dest, int step) {
    Checks.notNull((Object) s);
    Checks.notNull((Object) src);
    Checks.notNull((Object) dest);
    Checks.check(src.length() > 0);
    // Step is checked against the range from 1 - src.length() to dest.length(). With step 0,
    // replaceAllWithStep("aaaa", "aa", "a", 0) rescans from the same spot each time: "aaa", then
    // "aa", then "a".
    Checks.check(MathUtil2.inRange(-src.length() + 1, step, dest.length()));

    // upper bound on replacements, guards against endless replacing
    int maxIter = (s.length() + 2) * (s.length() + 1) / 2;
    StringBuilder buf = new StringBuilder(s);
    int lastIndex = 0;
    while (true) {
      int index = buf.indexOf(src, lastIndex);
      if (index < 0) {
        return buf.toString();
      }
      buf.delete(index, index + src.length());
      buf.insert(index, dest);
      // Each replacement uses one unit of the bound. For a 4-character s the bound is 6 * 5 / 2 =
      // 15, so the exception fires on the 16th replacement.
      maxIter--;
      if (maxIter < 0) {
        throw new IllegalStateException("Too much iterations ('" + s + "', '" + src + "', '" + dest + "', " + step + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      }
      // Clamped at 0, so a negative step near the buffer start still searches from the beginning.
      lastIndex = Math.max(0, index + step);
    }
  }

  public static boolean contains(String s, char c) {
    return s.indexOf(c) >= 0;
  }

  public static boolean containsChar(StringBuilder buf, char ch) {
    // Scans from the last character toward the first.
    for (int i = buf.length(); i-- > 0; ) {
      if (buf.charAt(i) == ch) return true;
    }
    return false;
  }

  /**
   * Unlike the char overload, this looks for chars as one contiguous substring, not for any single
   * character of it.
   */
  public static boolean contains(String s, String chars) {
    return s.indexOf(chars) >= 0;
  }

  public static String toHexString(long data, int charCount) {
    StringBuilder sb = new StringBuilder(charCount);
    appendHex(data, charCount, sb);
    return sb.toString();
  }

  public static void appendHex(long data, int charCount, StringBuilder sb) {
    appendHex(data, charCount, true, sb);
  }

  public static void appendHex(long data, int charCount, boolean upperCase, StringBuilder sb) {
    String digits = upperCase ? "0123456789ABCDEF" : hexDigitsLower;
    int index = sb.length();
    for (int i = 0; i < charCount; i++) {
      // Only the low 4 * charCount bits are printed, so toHexString(0x1234, 2) gives "34".
      int bits = (int)data & 0xf;
      data >>= 4;
      // Every digit is inserted at the same position, so later, higher nibbles land in front and
      // the output reads most significant first: toHexString(255, 4) gives "00FF".
      sb.insert(index, digits.charAt(bits));
    }
  }

  public static String getAndClear(StringBuilder sb) {
    String s = sb.toString();
    // The builder is emptied after copying, so it can be reused for the next string.
    sb.setLength(0);
    return s;
  }

  public static void appendList(Collection arg, StringBuilder out) {
    appendList(arg, out, new ToStringFormatter());
  }

  public static void appendList(Collection arg, StringBuilder out, ValueFormatter sf) {
    int size = arg.size();
    int i = 0;

    for (Iterator it = arg.iterator(); it.hasNext(); i++) {
      // Items are separated by ", " except before the last item, which gets " and ". For example,
      // [a, b, c] gives "a, b and c" and [a, b] gives "a and b". One item gets no separator, and
      // an empty collection appends nothing.
      if (i > 0) out.append(i == size - 1 ? " and " : ", ");
      out.append(sf.format(it.next()));
    }
  }

  public static boolean isEmpty(String str) {
    return str == null || str.length() == 0;
  }

  public static String urlEncode(String str) {
    byte[] input;
    try {
      input = str.getBytes("UTF-8");
    } catch (UnsupportedEncodingException e) {
      // Every Java platform must support UTF-8, so this branch is not expected to run.
      throw new IllegalLineException(e);
    }
    // Capacity covers the worst case of three output characters, %XX, per byte.
    StringBuilder output = new StringBuilder(input.length * 3);
    for (byte b : input) {
      if (isUnreservedUrlChar(b)) {
        output.append((char) b);
      } else {
        output.append('%');
        // Every other byte, including space, '%', '#', '?' and each byte of a non-ASCII character,
        // becomes % plus two uppercase hex digits. For example, byte -61 masks to 3, then C, and
        // is written as %C3.
        appendHex(b, 2, output);
      }
    }
    return output.toString();
  }

  private static boolean isUnreservedUrlChar(byte b) {
    // Only printable ASCII from '!' to '~' can pass this test. Space, control characters, DEL and
    // all negative bytes fail here.
    if (b > 32 && b < 127) {
      if (b >= 38 && b <= 58) { // ASCII & ' ( ) * + , - . / 0 1 2 3 4 5 6 7 8 9 :
        return true;
      }

      if (b == 33 || b == 36 || b == 61 || b == 95 || b == 126) { // ASCII ! $ = _ ~
        return true;
      }

      if (b >= 64 && b <= 90) { // ASCII @ A B C D E F G H I J K L M N O P Q R S T U V W X Y Z
        return true;
      }

      if (b >= 97 && b <= 122) { // ASCII a b c d e f g h i j k l m n o p q r s t u v w x y z
        return true;
      }
    }
    return false;
  }
}
