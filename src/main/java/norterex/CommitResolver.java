/*
 * Resolves a pair of lines to the block of the first line and ignores the second.
 */
package norterex;

public final class CommitResolver
  implements PairMapper
{
  public Prioritized map( TextLine line1, TextLine line2)
  {
    return line1.getBlock();
  }
}
