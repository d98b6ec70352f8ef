package norterex;

/**
 * Orders names the way people read them: runs of digits compare by their numeric value, so
 * "file2" comes before "file10"; the rest compares as the platform compares file names.
 */
final class NaturalOrder {

  private NaturalOrder() {
  }

  public static int compare(String a, String b) {
    int i = 0;
    int j = 0;
    while (i < a.length() && j < b.length()) {
      char ca = a.charAt(i);
      char cb = b.charAt(j);
      if (Character.isDigit(ca) && Character.isDigit(cb)) {
        int endA = digitsEnd(a, i);
        int endB = digitsEnd(b, j);
        // Leading zeros are skipped, so a longer run of significant digits is the larger number.
        int startA = skipZeros(a, i, endA);
        int startB = skipZeros(b, j, endB);
        int lengthDiff = (endA - startA) - (endB - startB);
        if (lengthDiff != 0) {
          return lengthDiff;
        }
        int digits = a.substring(startA, endA).compareTo(b.substring(startB, endB));
        if (digits != 0) {
          return digits;
        }
        i = endA;
        j = endB;
        continue;
      }
      int endA = textEnd(a, i);
      int endB = textEnd(b, j);
      int text = PlatformStrings.compareNames(a.substring(i, endA), b.substring(j, endB));
      if (text != 0) {
        return text;
      }
      i = endA;
      j = endB;
    }
    // Equal up to the shorter name: the shorter one comes first; names equal by value fall back
    // to the platform order, so "01" and "1" still have a fixed order.
    int rest = (a.length() - i) - (b.length() - j);
    return rest != 0 ? rest : PlatformStrings.compareNames(a, b);
  }

  private static int digitsEnd(String s, int from) {
    int end = from;
    while (end < s.length() && Character.isDigit(s.charAt(end))) {
      end++;
    }
    return end;
  }

  private static int textEnd(String s, int from) {
    int end = from;
    while (end < s.length() && !Character.isDigit(s.charAt(end))) {
      end++;
    }
    return end;
  }

  private static int skipZeros(String s, int from, int end) {
    while (from < end - 1 && s.charAt(from) == '0') {
      from++;
    }
    return from;
  }
}
