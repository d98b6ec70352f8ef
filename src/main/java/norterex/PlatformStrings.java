package norterex;

public class PlatformStrings {
  /**
   * Compares strings depending on the concrete platform.
   * String.compareTo-semantics is returned.
   */
  public static int compareNames(String s1, String s2) {
    // Ignoring case groups names together. On case-sensitive platforms, exact case then breaks
    // ties; for example "b", "A", "a" sorts to "A", "a", "b".
    final int res1 = s1.compareToIgnoreCase(s2);
    if (!caseInsensitive && res1==0) {
      // Names differ only in (upper & lower) case -- do regular comparison
      return s1.compareTo(s2);
    }
    return res1;
  }

  /**
   * Indicates whether two strings with potentially different cases are considered
   * equal by the local filesystem.
   */
  public static boolean equalNames(String s1, String s2) {
    if (caseInsensitive) return s1.equalsIgnoreCase(s2);
    else return s1.equals(s2);
  }

  public static String normalizeCase(String s) {
    if (caseInsensitive) {
      // Normalize to lower case
      s = s.toLowerCase();
    }
    return s;
  }

  public static final boolean caseInsensitive;

  static {
    // Windows and macOS count as case-insensitive. This is decided once, at class load.
    caseInsensitive = Platform2.isWindows() || Platform2.isMacOs();
  }
}
