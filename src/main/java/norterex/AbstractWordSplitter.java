package norterex;

abstract class AbstractWordSplitter implements NameLookup {
  protected abstract boolean isWordBoundary(char c, char c2, boolean withinWord);

  public final LookupResult lookup(String s) {
    int count = splitInto(s, null, null);
    String[] parts = new String[count];
    int[] offsets = new int[count];
    splitInto(s, parts, offsets);
    return new LookupResult(parts, offsets);
  }

  private int splitInto(String s, String[] parts, int[] offsets) {
    int start = 0;
    boolean wasBoundary = false;
    int partCount = 0;

    for(int i = 1, length = s.length(); i<length; i++) {
      char c2 = i>=1? s.charAt(i - 1): '\u0000';
      char curr = s.charAt(i);
      boolean isBoundary = isWordBoundary(curr, c2, wasBoundary);
      if(!isBoundary) {
        partCount = addPart(s, start, i, partCount, parts, offsets);
        start = i;
      }
      wasBoundary = isBoundary;
    }

    partCount = addPart(s, start, s.length(), partCount, parts, offsets);
    return partCount;
  }

  private static int addPart(String s, int start, int end, int partCount, String[] parts, int[] offsets) {
    int length = end - start;
    if(length<=0) return partCount;

    if(parts!=null)
      parts[partCount] = s.substring(start, end);
    if(offsets!=null)
      offsets[partCount] = start;
    partCount++;
    return partCount;
  }
}
