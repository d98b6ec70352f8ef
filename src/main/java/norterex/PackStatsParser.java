/*
 * Parses lines of the form "name: value" and keeps the last integer seen for each of seven
 * counters, which toStats copies into a ResolvedItem. Every line is checked against all seven
 * names.
 */
package norterex;

class PackStatsParser extends LineParser {
  private int looseCount;
  private int looseSize;
  private int inPackCount;
  private int sizePack;
  private int packCount;
  private int prunePackable;
  private int garbageCount;

  public PackStatsParser(MessageSink state) {
    super(state);
  }

  @Override
  public void parseLine(String line) {
    // Prefixes include the colon and space, so "size: " does not match the line "size-pack: 12".
    looseCount = parseValue("count", looseCount, line);
    looseSize = parseValue("size", looseSize, line);
    inPackCount = parseValue("in-pack", inPackCount, line);
    sizePack = parseValue("size-pack", sizePack, line);
    packCount = parseValue("packs", packCount, line);
    prunePackable = parseValue("prune-packable", prunePackable, line);
    garbageCount = parseValue("garbage", garbageCount, line);
  }

  public ResolvedItem toStats() {
    return new ResolvedItem(looseCount, looseSize, inPackCount, sizePack, packCount, prunePackable, garbageCount);
  }

  /**
   * "in-pack: 12 " gives 12. Text that is not a number, or a value above Integer.MAX_VALUE, keeps
   * the previous value, as does a line with any other prefix.
   */
  private int parseValue(String name, int currentValue, String line) {
    String prefix = name + ": ";
    if (!line.startsWith(prefix))
      return currentValue;

    try {
      return Integer.parseInt(line.substring(prefix.length()).trim());
    }
    catch (NumberFormatException ex) {
      return currentValue;
    }
  }
}
