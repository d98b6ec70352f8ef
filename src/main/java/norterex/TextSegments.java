/*
 * Static helpers that locate a block's lines in a line index. The first and last checks compare a
 * line's block with its neighbour's by identity, counting the index's ends as block boundaries;
 * blockRange pairs the block's first found line with the one findLineAfter returns.
 */
package norterex;

public final class TextSegments
{
  public static boolean isFirstOfBlock(TextLine line, Index lines)
  {
    int index = lines.indexOfLine(line) - 1;
    boolean result = true;

    if (index >= 0) {
      TextLine last = lines.getLine(index);
      result = line.getBlock() != last.getBlock();
    }

    return result;
  }

  public static boolean isLastOfBlock(TextLine line, Index lines) {
    // The next line's position; on the last line it equals the count, so the line counts as last.
    int index = lines.indexOfLine(line) + 1;
    boolean result = true;

    if (index < lines.getLineCount()) {
      TextLine next = lines.getLine(index);
      result = line.getBlock() != next.getBlock();
    }

    return result;
  }

  public static boolean containsBlock(Prioritized block, Index index) {
    Checks.notNull(block);
    TextLine first = index.findLine(block);
    return first != null;
  }

  public static SidePair blockRange(Prioritized block, Index index) {
    Checks.notNull(block);
    TextLine first = index.findLine(block);
    TextLine last = index.findLineAfter(block);
    SidePair result;
    if ((first != null) && (last != null)) {
      // Both lines must belong to the block and be in offset order.
      Checks.check(first.getStartOffset() <= last.getStartOffset());
      Checks.check(first.getBlock() == block);
      Checks.check(last.getBlock() == block);
      result = new TcPair(first, last);
    } else {
      // If only one lookup found a line, these checks fail.
      Checks.check(first == null);
      Checks.check(last == null);
      result = null;
    }

    return result;
  }
}
